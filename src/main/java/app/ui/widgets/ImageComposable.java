/*
 * Restart callback that calls ImageContentKt.ImageContent again with the seven values captured at
 * construction, in the same order. Each call therefore repeats the original call's inputs.
 */
package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageComposable implements Function2 {
    public final boolean state;
    public final float animationSpec;
    public final long color;
    public final ImageBitmap image;
    public final long backgroundColor;
    public final float strokeWidth;
    public final int changed;

    public ImageComposable(boolean state, float f, long color, ImageBitmap imageBitmap, long backgroundColor, float strokeWidth, int changed) {
        this.state = state;
        this.animationSpec = f;
        this.color = color;
        this.image = imageBitmap;
        this.backgroundColor = backgroundColor;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and ignored. ORing 1 sets the lowest bit of the stored
        // changed mask before updateChangedFlags adjusts it, and the result takes the place of
        // changed in the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ImageContentKt.ImageContent(this.state, this.animationSpec, this.color, this.image, this.backgroundColor, this.strokeWidth, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
