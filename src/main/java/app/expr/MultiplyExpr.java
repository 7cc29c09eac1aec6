/*
 * Evaluates a multiplication node. Numbers multiply as int or float, and an offset times a scalar,
 * in either order, is scaled through IntOffsetCalls.times_Bjo55l4. The direct flags are checked
 * first, then values from ResultConverters. Two offsets, or a pair with no number form, go to
 * throwError.
 */
package app.expr;

import androidx.compose.ui.unit.IntOffset;

import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class MultiplyExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        Object result;

        if (getLeft().hasInt && getRight().hasInt) {
            // int multiplication wraps on overflow: 65536 times 65536 gives 0.
            result = getLeft().getIntValue() * getRight().getIntValue();

        } else if (getLeft().hasNumber && getRight().hasNumber) {
            // Each float is widened through its decimal string, so 0.1f becomes the double 0.1.
            // Then 0.1 times 3 is 0.30000000000000004, which is cast back to 0.3f.
            result = (float) (Double.parseDouble(Float.valueOf(getLeft().getFloatValue()).toString()) * Double.parseDouble(Float.valueOf(getRight().getFloatValue()).toString()));

        } else if (getLeft().hasOffset && getRight().hasNumber) {
            result = IntOffsetCalls.box_impl(IntOffsetCalls.times_Bjo55l4(getLeft().getOffsetValue(), getRight().getFloatValue()));

        } else if (getLeft().hasNumber && getRight().hasOffset) {
            // The offset is always passed first, so a scalar on the left is handled by swapping
            // the arguments.
            result = IntOffsetCalls.box_impl(IntOffsetCalls.times_Bjo55l4(getRight().getOffsetValue(), getLeft().getFloatValue()));

        } else {
            Number left = ResultConverters.toNumber(getLeft());
            Number right = ResultConverters.toNumber(getRight());

            if ((left instanceof Integer) && (right instanceof Integer)) {
                result = left.intValue() * right.intValue();

            } else if ((left != null) && (right != null)) {
                result = (float) (Double.parseDouble(left.toString()) * Double.parseDouble(right.toString()));

            } else {
                // Both sides are converted even though only one can be used, since either order of
                // offset and scalar is accepted.
                IntOffset leftIntOffset = ResultConverters.toIntOffset(getLeft());
                IntOffset rightIntOffset = ResultConverters.toIntOffset(getRight());

                if ((leftIntOffset != null) && (right != null)) {
                    result = IntOffsetCalls.box_impl(IntOffsetCalls.times_Bjo55l4(leftIntOffset.getPackedValue(), right.floatValue()));

                } else if ((rightIntOffset != null) && (left != null)) {
                    result = IntOffsetCalls.box_impl(IntOffsetCalls.times_Bjo55l4(rightIntOffset.getPackedValue(), left.floatValue()));

                } else {
                    throwError();
                    throw null;
                }
            }
        }

        return new ExpressionValue(expression, "", result);
    }

    public MultiplyExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
