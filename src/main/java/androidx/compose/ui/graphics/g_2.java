/*
 * Adapts a platform ColorSpace to the Compose DoubleFunction interface, passing each input to one
 * of two ColorSpaceVerificationHelper methods along with the held color space.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class g_2 implements DoubleFunction {
    // Selects which helper body invoke runs.
    public final int a;
    public final ColorSpace b;

    public g_2(int variant, ColorSpace colorSpace) {
        this.a = variant;
        this.b = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double value) {
        // Any variant other than 0 uses helper d, so only 0 selects c.
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.c(this.b, value);
            default:
                return ColorSpaceVerificationHelper.d(this.b, value);
        }
    }
}
