/*
 * Builds the absolute value of exactly one numeric argument and keeps its numeric type: an Integer
 * stays an int and a Float stays a float. A wrong argument count, a value
 * ResultConverters.toNumber cannot convert, or any other Number subtype is passed to throwError.
 */
package app.expr.nodes;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

import kotlin.collections.CollectionsKt;

public final class AbsFunction extends ArgumentListOperator {
   public AbsFunction(ExpressionParser expression, String keyWord, int position) {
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
            Object result;
            if (number instanceof Integer) {
               // Math.abs of Integer.MIN_VALUE gives back the same negative value, because its
               // positive form does not fit in an int.
               result = Math.abs(number.intValue());
            } else {
               if (!(number instanceof Float)) {
                  this.throwError();
                  throw null;
               }

               result = Math.abs((Float)number);
            }

            return new ExpressionValue(this.expression, "", result);
         }
      }
   }
}
