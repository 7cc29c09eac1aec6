/*
 * Tests whether the string form of the first of exactly two arguments contains the string form of
 * the second, and returns a Boolean; any other argument count goes to throwError.
 */
package app.expr.nodes;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;

import kotlin.text.StringsKt;

public final class ContainsFunction extends ArgumentListOperator {
   public ContainsFunction(ExpressionParser expression, String keyWord, int position) {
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
         // The comparison is case-sensitive: "Abc" contains "b" but not "B".
         Boolean result = StringsKt.contains(v0.toString(), v1.toString(), false);
         return new ExpressionValue(this.expression, "", result);
      }
   }
}
