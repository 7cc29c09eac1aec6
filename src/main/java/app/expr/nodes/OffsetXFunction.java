package app.expr.nodes;

import androidx.compose.ui.unit.IntOffset;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

import ia.u;

/**
 * Only the value from u.S is read, and further arguments are ignored. If it is null or gives no
 * IntOffset, the parse error is raised. The result is the x coordinate.
 */
public final class OffsetXFunction extends ArgumentListOperator {
   public OffsetXFunction(ExpressionParser expression, String keyWord, int position) {
      super(expression, keyWord, position);
   }

   @Override
   public final ExpressionValue build() {
      ExpressionValue first = (ExpressionValue)u.S(this.arguments);
      if (first != null) {
         IntOffset offset = ResultConverters.toIntOffset(first);
         if (offset != null) {
            return new ExpressionValue(this.expression, "", IntOffset.getX_impl(offset.unbox_impl()));
         }
      }

      this.throwError();
      throw null;
   }
}
