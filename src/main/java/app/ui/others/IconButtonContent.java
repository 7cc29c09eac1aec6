/*
 * Restartable content that calls SpeedTestKt.SpeedTestWrapper again with the floats, ints and
 * painter function captured at construction each time Compose recomposes it.
 */
package app.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonContent implements Function2 {
    public final Function0 $iconPainter;
    public final float $scaleX;
    public final int $scaleY;
    public final float $x;
    public final int $y;
    /**
     * Parameter order differs from the field names: f goes to $scaleX, f2 to $x, i to $scaleY, and
     * i2 to $y, and invoke forwards them in the constructor's order.
     */
    public IconButtonContent(float f, float f2, int i, Function0 function0, int i2) {
        this.$scaleX = f;
        this.$x = f2;
        this.$scaleY = i;
        this.$iconPainter = function0;
        this.$y = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 into $y sets the lowest changed bit before updateChangedFlags adjusts it, so a
        // stored $y of 0 becomes 1.
        SpeedTestKt.SpeedTestWrapper(this.$scaleX, this.$x, this.$scaleY, this.$iconPainter, composer, RecomposeScopeImplKt.updateChangedFlags(this.$y | 1));
        return ha.a0_2.a;
    }
}
