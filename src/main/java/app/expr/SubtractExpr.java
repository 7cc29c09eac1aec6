/*
 * Evaluates a subtraction node, or a negation when the left operand is blank, and wraps the result
 * in a new ExpressionValue. The cases run in order: whole numbers, floating numbers, two offsets,
 * values from ResultConverters, then an offset with a scalar on either side. Unlike addition, a
 * pair that fits none of these goes to throwError instead of being joined as text.
 */
package app.expr;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class SubtractExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        Object result;

        // A blank left side makes this a unary minus that reads only the right operand: 5 yields
        // -5.
        if (getLeft().isBlank) {
            if (getRight().hasInt) {
                // Negating Integer.MIN_VALUE wraps back to Integer.MIN_VALUE.
                result = -getRight().getIntValue();

            } else if (getRight().hasFloat) {
                result = -getRight().getFloatValue();

            } else if (getRight().hasOffset) {
                result = IntOffsetCalls.box_impl(IntOffsetCalls.unaryMinus_nOcc_ac(getRight().getOffsetValue()));

            } else {
                Number right = ResultConverters.toNumber(getRight());

                if (right != null) {
                    // Only Integer and Float are negated; any other Number subtype from toNumber
                    // goes to throwError.
                    if (right instanceof Integer) {
                        result = -right.intValue();

                    } else if (right instanceof Float) {
                        result = -right.floatValue();

                    } else {
                        throwError();
                        // throw null ends the branch, so execution never continues past throwError
                        // and result is never read unassigned.
                        throw null;
                    }
                } else {
                    IntOffset rightIntOffset = ResultConverters.toIntOffset(getRight());

                    if (rightIntOffset != null) {
                        result = IntOffsetCalls.box_impl(IntOffsetCalls.unaryMinus_nOcc_ac(rightIntOffset.getPackedValue()));

                    } else {
                        throwError();
                        throw null;
                    }
                }
            }

        } else {
            if (getLeft().hasInt && getRight().hasInt) {
                // int subtraction wraps on overflow: Integer.MIN_VALUE minus 1 gives
                // Integer.MAX_VALUE.
                result = getLeft().getIntValue() - getRight().getIntValue();

            } else if (getLeft().hasNumber && getRight().hasNumber) {
                // Each float passes through its decimal string before widening. So 0.3f and 0.1f
                // subtract as the doubles 0.3 and 0.1, giving 0.19999999999999998, which is cast
                // back to 0.2f.
                result = (float) (Double.parseDouble(Float.valueOf(getLeft().getFloatValue()).toString()) - Double.parseDouble(Float.valueOf(getRight().getFloatValue()).toString()));

            } else if (getLeft().hasOffset && getRight().hasOffset) {
                result = IntOffsetCalls.box_impl(IntOffsetCalls.minus_qkQi6aY(getLeft().getOffsetValue(), getRight().getOffsetValue()));

            } else {
                Number left = ResultConverters.toNumber(getLeft());
                Number right = ResultConverters.toNumber(getRight());

                // The result stays an int only when both conversions yield Integer; any other two
                // numbers give a float.
                if ((left instanceof Integer) && (right instanceof Integer)) {
                    result = left.intValue() - right.intValue();

                } else if ((left != null) && (right != null)) {
                    result = (float) (Double.parseDouble(left.toString()) - Double.parseDouble(right.toString()));

                } else {
                    IntOffset leftIntOffset = ResultConverters.toIntOffset(getLeft());
                    IntOffset rightIntOffset = ResultConverters.toIntOffset(getRight());

                    if ((leftIntOffset != null) && (rightIntOffset != null)) {
                        result = IntOffsetCalls.box_impl(IntOffsetCalls.minus_qkQi6aY(leftIntOffset.getPackedValue(), rightIntOffset.getPackedValue()));

                    } else if ((leftIntOffset != null) && (right != null)) {
                        // the scalar is used for both axes and rounded to an IntOffset
                        float x = right.floatValue();
                        float y = right.floatValue();
                        // Example: an offset of (5, 7) minus the number 2 packs 2.0 into both
                        // halves of the long and gives (3, 5).
                        result = IntOffsetCalls.box_impl(IntOffsetCalls.minus_qkQi6aY(leftIntOffset.getPackedValue(),
                                IntOffsetCalls.round_k_4lQ0M(((long) Float.floatToRawIntBits(x)
                                        << 32 | Float.floatToRawIntBits(y) & 0xffffffffL))));

                    } else if ((rightIntOffset != null) && (left != null)) {
                        // Here the scalar is the left operand, so its packed offset comes first:
                        // 10 minus an offset of (3, 4) gives (7, 6).
                        float x = left.floatValue();
                        float y = left.floatValue();
                        result = IntOffsetCalls.box_impl(IntOffsetCalls.minus_qkQi6aY(
                                IntOffsetCalls.round_k_4lQ0M(((long) Float.floatToRawIntBits(x)
                                        << 32 | Float.floatToRawIntBits(y) & 0xffffffffL)), rightIntOffset.getPackedValue()));

                    } else {
                        // Any pair left over, such as two texts, fails here.
                        throwError();
                        throw null;
                    }
                }
            }
        }

        return new ExpressionValue(expression, "", result);
    }

    public SubtractExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
