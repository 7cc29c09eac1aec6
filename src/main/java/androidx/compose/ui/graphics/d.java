/*
 * Exposes the ordinal positions of several platform ColorSpace.Named constants, so callers can
 * compare or switch on named color spaces by integer, plus one helper that creates a Bitmap with a
 * given config, alpha flag and color space.
 */
package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class d {
    /**
     * Each value follows the platform enum's declaration order, not any fixed id, so it is only
     * meaningful against other ordinals of the same enum.
     */
    public static int A() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    public static int C() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }

    public static int b() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }

    /**
     * Passes null as the DisplayMetrics argument of createBitmap.
     */
    public static Bitmap c(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static int l() {
        return ColorSpace.Named.DCI_P3.ordinal();
    }

    public static int o() {
        return ColorSpace.Named.DISPLAY_P3.ordinal();
    }

    public static int q() {
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }

    public static int s() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
    }

    public static int u() {
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }

    public static int w() {
        return ColorSpace.Named.NTSC_1953.ordinal();
    }

    public static int y() {
        return ColorSpace.Named.SRGB.ordinal();
    }
}
