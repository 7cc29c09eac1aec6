/*
 * Evaluates an exclusive-or node. Both operands are turned into Booleans with ResultConverters,
 * and the result is true only when exactly one of them is true.
 */
package app.expr;

import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class XorExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        Boolean left = ResultConverters.toBoolean(getLeft());
        Boolean right = ResultConverters.toBoolean(getRight());

        // Both sides are converted before this check, and if either lacks a Boolean form the node
        // goes to throwError.
        if ((left != null) && (right != null)) {
            Boolean result = left ^ right;

            return new ExpressionValue(expression, "", result);

        } else {
            throwError();
            throw null;
        }
    }

    public XorExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
