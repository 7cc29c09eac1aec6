/*
 * Rounds exactly one numeric argument down to an int. An Integer passes through unchanged, and a
 * Float is lowered with Math.floor and then narrowed, so the result is always an int. A wrong
 * argument count, an unconvertible value or any other Number subtype goes to throwError.
 */
package app.expr.nodes;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

import kotlin.collections.CollectionsKt;

public final class FloorFunction extends ArgumentListOperator {
   public FloorFunction(ExpressionParser expression, String keyWord, int position) {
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

               // For example, 2.7 gives 2 and -2.3 gives -3. Under Java's float-to-int cast,
               // values outside the int range clamp to its limits and NaN becomes 0.
               result = (int)((float)Math.floor((Float)number));
            }

            return new ExpressionValue(this.expression, "", result);
         }
      }
   }
}
