package app.expr.nodes;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;

import qd.p;

/**
 * Needs exactly two arguments. Both are passed as strings, so numbers are handled by their text
 * form. The result is an Integer.
 */
public final class IndexOfFunction extends ArgumentListOperator {
   public IndexOfFunction(ExpressionParser expression, String keyWord, int position) {
      super(expression, keyWord, position);
   }

   @Override
   public final ExpressionValue build() {
      if (this.arguments.size() != 2) {
         this.throwError();
         throw null;
      } else {
         ExpressionValue v0 = (ExpressionValue)this.arguments.get(0);
         ExpressionValue v1 = (ExpressionValue)this.arguments.get(1);
         Integer result = p.d0(v0.toString(), v1.toString(), 0, false, 6);
         return new ExpressionValue(this.expression, "", result);
      }
   }
}
