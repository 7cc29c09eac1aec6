/*
 * Evaluates a less-or-equal test on the number forms of both operands, which it gets from
 * ResultConverters. Either side lacking a number form goes to throwError; otherwise a Boolean is
 * returned in an ExpressionValue.
 */
package app.expr;

import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class LessOrEqualExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        Number left = ResultConverters.toNumber(getLeft());

        // A left operand with no number form fails before the right one is examined.
        if (left == null) {
            throwError();
            throw null;

        } else {
            Number right = ResultConverters.toNumber(getRight());

            if (right == null) {
                throwError();
                throw null;

            } else {
                // Integer and Float widen to double first, so 2 <= 2.5f is true.
                Boolean result = left.doubleValue() <= right.doubleValue();

                return new ExpressionValue(expression, "", result);
            }
        }
    }

    public LessOrEqualExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
