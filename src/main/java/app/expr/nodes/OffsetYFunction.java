package app.expr.nodes;

import androidx.compose.ui.unit.IntOffset;

import app.expr.IntOffsetCalls;
import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

import kotlin.collections.CollectionsKt;

/**
 * Only the first argument (firstOrNull) is read, and further arguments are ignored. If it is null or gives no
 * IntOffset, the parse error is raised. The result is the y coordinate.
 */
public final class OffsetYFunction extends ArgumentListOperator {
   public OffsetYFunction(ExpressionParser expression, String keyWord, int position) {
      super(expression, keyWord, position);
   }

   @Override
   public final ExpressionValue build() {
      ExpressionValue first = (ExpressionValue)CollectionsKt.firstOrNull(this.arguments);
      if (first != null) {
         IntOffset offset = ResultConverters.toIntOffset(first);
         if (offset != null) {
            return new ExpressionValue(this.expression, "", IntOffsetCalls.getY_impl(offset.getPackedValue()));
         }
      }

      this.throwError();
      throw null;
   }
}
