/*
 * Matches colors inside a box centred on a point of a bitmap. invokeSuspend turns the packed
 * centre and size into an android Rect and passes it, with the color list and tolerance, to
 * matchArea of the Color object from OcrManager.vision, returning that result unchanged. It never
 * suspends, and invoke runs it at once on a copy made by create.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.compose.ui.unit.IntOffset;

import app.math.CommonUtils;
import base.Unit;
import com.evdanix.lib.vision.Color;
import continuation.SuspendLambda;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import numeric.MathUtils;

import kotlin.jvm.functions.Function1;

/** 颜色匹配：在以给定点为中心、给定尺寸的区域内匹配颜色 */
public final class MatchColorLambda extends SuspendLambda implements Function1 {
    public final Bitmap $bitmap;
    /**
     * Packs two ints: the upper 32 bits are the extent along x, and the lower 32 bits are the
     * extent along y.
     */
    public final long $size;
    /**
     * Decoded with IntOffset.getX_impl and getY_impl as the centre of the box.
     */
    public final long $position;
    public final int[] $colors;
    public final int $tolerance;

    public MatchColorLambda(Bitmap bitmap, long j, long j2, int[] iArr, int i, Continuation2 continuation) {
        super(1, continuation);
        this.$bitmap = bitmap;
        this.$size = j;
        this.$position = j2;
        this.$colors = iArr;
        this.$tolerance = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation2) {
        return ((MatchColorLambda) create((Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        return new MatchColorLambda(this.$bitmap, this.$size, this.$position, this.$colors, this.$tolerance, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        Color color = OcrManager.vision.getColor();
        // Each edge is the centre minus or plus half the extent, rounded to an int. For centre
        // (100, 50) and extents 20 and 10, the rect is left 90, top 45, right 110, bottom 55.
        Rect rect = new Rect(
            MathUtils.roundToInt((float) IntOffset.getX_impl(this.$position)
                    - ((int) (this.$size >> 32)) / 2f),
            MathUtils.roundToInt((float) IntOffset.getY_impl(this.$position)
                    - ((int) (this.$size & 4294967295L)) / 2f),
            MathUtils.roundToInt((float) IntOffset.getX_impl(this.$position)
                    + ((int) (this.$size >> 32)) / 2f),
            MathUtils.roundToInt((float) IntOffset.getY_impl(this.$position)
                    + ((int) (this.$size & 4294967295L)) / 2f)
        );
        return color.matchArea(this.$bitmap, rect, this.$colors, this.$tolerance);
    }
}
