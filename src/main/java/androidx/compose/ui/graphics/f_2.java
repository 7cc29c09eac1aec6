/*
 * Adapts a Kotlin Function1 to a Java DoubleUnaryOperator, forwarding each value to one of two
 * ColorSpaceVerificationHelper methods chosen at construction.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class f_2 implements DoubleUnaryOperator {
    // Selects which helper body applyAsDouble runs.
    public final int a;
    public final Function1 b;

    public f_2(Function1 function, int variant) {
        this.a = variant;
        this.b = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double value) {
        // Variant 0 goes to helper a; every other variant value falls through to helper b.
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.a(this.b, value);
            default:
                return ColorSpaceVerificationHelper.b(this.b, value);
        }
    }
}
