/*
 * Supplies ordinals of further ColorSpace.Named constants and reads the value range of an RGB
 * color space's first component.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class e {
    public static int C() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    /**
     * Only component 0 is queried; this gives the lower bound of that channel, and o below gives
     * its upper bound.
     */
    public static float b(ColorSpace.Rgb rgb) {
        return rgb.getMinValue(0);
    }

    public static int c() {
        return ColorSpace.Named.ACES.ordinal();
    }

    public static float o(ColorSpace.Rgb rgb) {
        return rgb.getMaxValue(0);
    }

    public static int p() {
        return ColorSpace.Named.ACESCG.ordinal();
    }

    public static int t() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    public static int w() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static int z() {
        return ColorSpace.Named.BT709.ordinal();
    }
}
