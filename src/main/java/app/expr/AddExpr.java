/*
 * Evaluates an addition node. It reads the left and right operand values from BinaryOperator,
 * takes the first case that matches in a fixed order, and wraps the sum in a new ExpressionValue.
 * A blank left operand makes it a unary plus that passes the right value through. Otherwise it
 * tries whole numbers, then floating numbers, then two offsets, then values from ResultConverters,
 * then an offset with a scalar. As a last resort it joins both operands as text, so a non-blank
 * pair never fails here.
 */
package app.expr;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class AddExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        // Depending on the branch, result holds an Integer, a Float, a boxed offset or a String.
        Object result;

        // A blank left side means the expression began with the sign, so only the right operand is
        // checked and returned as it is.
        if (getLeft().isBlank) {
            if (getRight().hasInt) {
                result = getRight().getIntValue();

            } else if (getRight().hasFloat) {
                result = getRight().getFloatValue();

            } else if (getRight().hasOffset) {
                result = IntOffsetCalls.box_impl(getRight().getOffsetValue());

            } else {
                Number right = ResultConverters.toNumber(getRight());

                if (right != null) {
                    // Only Integer and Float are accepted; any other Number subtype from toNumber
                    // goes to throwError.
                    if ((right instanceof Integer) || (right instanceof Float)) {
                        result = right;

                    } else {
                        throwError();
                        // throw null ends the branch after throwError, so result is never read
                        // unassigned.
                        throw null;
                    }
                } else {
                    IntOffset rightIntOffset = ResultConverters.toIntOffset(getRight());

                    if (rightIntOffset != null) {
                        result = rightIntOffset;

                    } else {
                        throwError();
                        throw null;
                    }
                }
            }

        } else {
            // A blank right side after a real left one, as in "a +", leaves nothing to add and
            // fails.
            if (getRight().isBlank) {
                throwError();
                throw null;

            } else {
                if (getLeft().hasInt && getRight().hasInt) {
                    // int addition wraps on overflow: Integer.MAX_VALUE plus 1 gives
                    // Integer.MIN_VALUE.
                    result = getLeft().getIntValue() + getRight().getIntValue();

                } else if (getLeft().hasNumber && getRight().hasNumber) {
                    // Each float passes through its shortest decimal string before widening, so
                    // 0.1f becomes the double 0.1 and not 0.10000000149011612. Then 0.1 plus 0.2
                    // is 0.30000000000000004, which is cast back to the float 0.3.
                    result = (float) (Double.parseDouble(Float.valueOf(getLeft().getFloatValue()).toString()) + Double.parseDouble(Float.valueOf(getRight().getFloatValue()).toString()));

                } else if (getLeft().hasOffset && getRight().hasOffset) {
                    result = IntOffsetCalls.box_impl(IntOffsetCalls.plus_qkQi6aY(getLeft().getOffsetValue(), getRight().getOffsetValue()));

                } else {
                    Number left = ResultConverters.toNumber(getLeft());
                    Number right = ResultConverters.toNumber(getRight());

                    // The conversions run only after the direct flags fail. The int sum is kept
                    // only when both conversions give Integer; any other two numbers give a float.
                    if ((left instanceof Integer) && (right instanceof Integer)) {
                        result = left.intValue() + right.intValue();

                    } else if ((left != null) && (right != null)) {
                        result = (float) (Double.parseDouble(left.toString()) + Double.parseDouble(right.toString()));

                    } else {
                        // Reached when at least one side has no number form.
                        IntOffset leftIntOffset = ResultConverters.toIntOffset(getLeft());
                        IntOffset rightIntOffset = ResultConverters.toIntOffset(getRight());

                        if ((leftIntOffset != null) && (rightIntOffset != null)) {
                            result = IntOffsetCalls.box_impl(IntOffsetCalls.plus_qkQi6aY(leftIntOffset.getPackedValue(), rightIntOffset.getPackedValue()));

                        } else if ((leftIntOffset != null) && (right != null)) {
                            // the scalar is used for both axes and rounded to an IntOffset
                            float x = right.floatValue();
                            float y = right.floatValue();
                            // Example: an offset of (3, 4) plus the number 2 packs 2.0 into both
                            // halves of the long, and the sum is (5, 6).
                            result = IntOffsetCalls.box_impl(IntOffsetCalls.plus_qkQi6aY(leftIntOffset.getPackedValue(),
                                    IntOffsetCalls.round_k_4lQ0M(((long) Float.floatToRawIntBits(x)
                                            << 32 | Float.floatToRawIntBits(y) & 0xffffffffL))));

                        } else if ((rightIntOffset != null) && (left != null)) {
                            // A scalar on the left is spread over both axes in the same way and
                            // added to the right offset.
                            float x = left.floatValue();
                            float y = left.floatValue();
                            result = IntOffsetCalls.box_impl(IntOffsetCalls.plus_qkQi6aY(rightIntOffset.getPackedValue(),
                                    IntOffsetCalls.round_k_4lQ0M(((long) Float.floatToRawIntBits(x)
                                            << 32 | Float.floatToRawIntBits(y) & 0xffffffffL))));

                        } else {
                            // Any pair not handled above, such as text with a number, is joined
                            // through String.valueOf, so this case never calls throwError.
                            result = String.valueOf(getLeft()) + String.valueOf(getRight());
                        }
                    }
                }
            }
        }

        return new ExpressionValue(expression, "", result);
    }

    public AddExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
