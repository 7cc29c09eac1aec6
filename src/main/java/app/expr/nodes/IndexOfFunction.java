/*
 * Finds where the string form of the second of exactly two arguments first occurs in the string
 * form of the first, and returns that position as an Integer; any other argument count goes to
 * throwError.
 */
package app.expr.nodes;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;

import kotlin.text.StringsKt;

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
         // The search starts at index 0 and is case-sensitive: "hello" with "l" gives 2, and no
         // match gives -1.
         Integer result = StringsKt.indexOf(v0.toString(), v1.toString(), 0, false);
         return new ExpressionValue(this.expression, "", result);
      }
   }
}
