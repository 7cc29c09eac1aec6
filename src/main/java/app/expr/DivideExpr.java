/*
 * Evaluates a division node. It chooses among float division, an offset divided by a scalar, and
 * integer or float division on values from ResultConverters. Any other pair goes to throwError.
 */
package app.expr;

import androidx.compose.ui.unit.IntOffset;

import app.expr.parse.ExpressionParser;
import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class DivideExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        Object result;

        if (getLeft().hasNumber && getRight().hasNumber) {
            // This path runs whenever both flags say number, so even whole values divide as
            // floats: 7 and 2 give 3.5. A zero divisor gives Infinity or NaN instead of an
            // exception.
            result = (float) (Double.parseDouble(Float.valueOf(getLeft().getFloatValue()).toString())
                    / Double.parseDouble(Float.valueOf(getRight().getFloatValue()).toString()));

        } else if (getLeft().hasOffset && getRight().hasNumber) {
            result = IntOffsetCalls.box_impl(IntOffsetCalls.div_Bjo55l4(getLeft().getOffsetValue(), getRight().getFloatValue()));

        } else {
            Number left = ResultConverters.toNumber(getLeft());
            Number right = ResultConverters.toNumber(getRight());

            if ((left instanceof Integer) && (right instanceof Integer)) {
                // Integer division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3; a
                // zero divisor throws ArithmeticException.
                result = left.intValue() / right.intValue();

            } else if ((left != null) && (right != null)) {
                result = (float) (Double.parseDouble(left.toString()) / Double.parseDouble(right.toString()));

            } else {
                // Only the left side is tried as an offset, so a scalar divided by an offset
                // reaches throwError.
                IntOffset leftIntOffset = ResultConverters.toIntOffset(getLeft());

                if ((leftIntOffset != null) && (right != null)) {
                    result = IntOffsetCalls.box_impl(IntOffsetCalls.div_Bjo55l4(leftIntOffset.getPackedValue(), right.floatValue()));

                } else {
                    throwError();
                    throw null;
                }
            }
        }

        return new ExpressionValue(expression, "", result);
    }

    public DivideExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
