/*
 * Gives a length for exactly one argument. If ResultConverters.toIntOffset turns the argument into
 * an IntOffset, the result is its Euclidean length as a float; anything else gives the character
 * count of its string form as an int. Any other argument count goes to throwError.
 */
package app.expr.nodes;

import androidx.compose.ui.unit.IntOffset;

import app.expr.IntOffsetCalls;
import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class LengthFunction extends ArgumentListOperator {
   public LengthFunction(ExpressionParser expression, String keyWord, int position) {
      super(expression, keyWord, position);
   }

   @Override
   public final ExpressionValue build() {
      if (this.arguments.size() != 1) {
         this.throwError();
         throw null;
      } else {
         ExpressionValue first = (ExpressionValue)this.arguments.get(0);
         Object result;
         IntOffset offset = ResultConverters.toIntOffset(first);
         if (offset != null) {
            long packed = offset.getPackedValue();
            // For example, the offset (3, 4) gives sqrt(9 + 16) = 5.0.
            result = (float)Math.sqrt(IntOffsetCalls.getX_impl(packed) * IntOffsetCalls.getX_impl(packed) + IntOffsetCalls.getY_impl(packed) * IntOffsetCalls.getY_impl(packed));
         } else {
            result = first.toString().length();
         }

         return new ExpressionValue(this.expression, "", result);
      }
   }
}
