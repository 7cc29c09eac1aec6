/*
 * Rounds exactly one numeric argument to the nearest int. An Integer passes through unchanged, and
 * a Float goes through Math.rint and is then narrowed, so the result is always an int. A wrong
 * argument count, an unconvertible value or any other Number subtype goes to throwError.
 */
package app.expr.nodes;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

import kotlin.collections.CollectionsKt;

public final class RoundFunction extends ArgumentListOperator {
   public RoundFunction(ExpressionParser expression, String keyWord, int position) {
      super(expression, keyWord, position);
   }

   @Override
   public final ExpressionValue build() {
      if (this.arguments.size() != 1) {
         this.throwError();
         throw null;
      } else {
         Number number = ResultConverters.toNumber((ExpressionValue)CollectionsKt.first(this.arguments));
         if (number == null) {
            this.throwError();
            throw null;
         } else {
            int result;
            if (number instanceof Integer) {
               result = (Integer)number;
            } else {
               if (!(number instanceof Float)) {
                  this.throwError();
                  throw null;
               }

               // Math.rint sends halves to the even neighbour: 2.5 gives 2, 3.5 gives 4 and -1.5
               // gives -2.
               result = (int)((float)Math.rint((Float)number));
            }

            return new ExpressionValue(this.expression, "", result);
         }
      }
   }
}
