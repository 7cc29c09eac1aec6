/*
 * Evaluates a remainder node. The result is an int when both operands are whole and a float when
 * both are numbers, and the same two tries are then made on values from ResultConverters. Offsets
 * and anything else go to throwError.
 */
package app.expr;

import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class ModuloExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        Number result;

        if (getLeft().hasInt && getRight().hasInt) {
            // The remainder keeps the sign of the left operand, so -7 % 3 is -1; a zero int
            // divisor throws ArithmeticException.
            result = getLeft().getIntValue() % getRight().getIntValue();

        } else if (getLeft().hasNumber && getRight().hasNumber) {
            // A float remainder with a zero divisor is NaN, not an exception; 7.5 and 2 give 1.5.
            result = (float) (Double.parseDouble(Float.valueOf(getLeft().getFloatValue()).toString()) % Double.parseDouble(Float.valueOf(getRight().getFloatValue()).toString()));

        } else {
            Number left = ResultConverters.toNumber(getLeft());
            Number right = ResultConverters.toNumber(getRight());

            if ((left instanceof Integer) && (right instanceof Integer)) {
                result = left.intValue() % right.intValue();

            } else if ((left != null) && (right != null)) {
                result = (float) (Double.parseDouble(left.toString()) % Double.parseDouble(right.toString()));

            } else {
                throwError();
                throw null;
            }
        }

        return new ExpressionValue(expression, "", result);
    }

    public ModuloExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
