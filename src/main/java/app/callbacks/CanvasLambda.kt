/*
 * Packs three unrelated one-argument callbacks into one class. Each constructor stores its inputs
 * in the untyped fields and fixes caseIndex. invoke uses that index to pick a branch, which casts
 * the fields back to the types that constructor accepted. Branch 0 draws colour-picker content
 * clipped to the draw area, then the selector circle and an optional extra draw step. Branches 1
 * and 2 only unpack their fields and hand them to library functions.
 */
package app.callbacks

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasLambda : Function1<Any?, Any?> {
    /**
     * Set only by the constructors: 0 for the colour-picker draw, 1 for the image and
     * colour-filter form, 2 for the rail form. It decides how arg1–arg3 and flag are read back.
     */
    val caseIndex: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val flag: Boolean

    constructor(
        c: ColorPickerController,
        d: Function2<*, *, *>,
        b: Boolean,
        e: Function1<*, *>?,
    ) {
        caseIndex = 0
        arg1 = c
        arg2 = d
        flag = b
        arg3 = e
    }

    constructor(
        c: Animatable<*, *>,
        d: ModalWideNavigationRailState,
        e: RailPredictiveBackState,
        b: Boolean,
    ) {
        caseIndex = 2
        arg1 = c
        arg2 = d
        arg3 = e
        flag = b
    }

    constructor(
        c: Function0<*>,
        b: Boolean,
        d: ImageBitmap,
        e: ColorFilter?,
    ) {
        caseIndex = 1
        arg1 = c
        flag = b
        arg2 = d
        arg3 = e
    }

    /**
     * Any index other than 0 or 1 falls through to invoke2. A receiver of the wrong type, or
     * fields stored by a different constructor, ends in a ClassCastException from the casts in the
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> invoke0(p1)
            1 -> invoke1(p1)
            else -> invoke2(p1)
        }
    }

    private fun invoke0(p1: Any?): Unit {
        val state2: ColorPickerController = arg1 as ColorPickerController
        val drawContent: Function2<Canvas, Size, Unit> = arg2 as Function2<Canvas, Size, Unit>
        val onDraw: Function1<DrawScope, Unit>? = arg3 as Function1<DrawScope, Unit>?
        val p: DrawScope = p1 as DrawScope
        val canvas: Canvas = p.drawContext.canvas
        // The clip between save and restore keeps drawContent inside the draw size. Restoring
        // before the selector circle lets the circle reach past the edge, so a 12 px selector
        // centred on x = 0 is drawn in full rather than halved.
        canvas.save()
        canvas.clipRect(0f, 0f, p.size.width, p.size.height)
        drawContent(canvas, p.size)
        canvas.restore()
        val halo: Offset = state2.selectorCenter.value
        // The radius is held in density-independent units, so it is converted with the density of
        // this DrawScope.
        val radiusPx: Float = with(p) { state2.selectorRadius.toPx() }
        val paint: Paint = state2.selectorPaint
        // flag decides whether the selector is painted at all; onDraw still runs either way.
        if (flag) {
            canvas.drawCircle(halo, radiusPx, paint)
        }
        onDraw?.invoke(p)
        // read so this block is drawn again whenever the counter changes
        state2.redrawCounter.intValue
    }

    private fun invoke2(p1: Any?): Any? {
        val key: Animatable<*, *> = arg1 as Animatable<*, *>
        val viewModelStore: ModalWideNavigationRailState = arg2 as ModalWideNavigationRailState
        val touchOriginFraction: RailPredictiveBackState = arg3 as RailPredictiveBackState
        val y1: Boolean = flag
        val lv: GraphicsLayerScope = p1 as GraphicsLayerScope
        // Fields are passed in constructor order, with the layer scope last.
        return WideNavigationRailKt.i(key, viewModelStore, touchOriginFraction, y1, lv)
    }

    private fun invoke1(p1: Any?): Any? {
        val y: Function0<*> = arg1 as Function0<*>
        val viewModel1: Boolean = flag
        val imageBitmap: ImageBitmap = arg2 as ImageBitmap
        val colorFilter: ColorFilter? = arg3 as ColorFilter?
        val scope: ContentDrawScope = p1 as ContentDrawScope
        return AndroidSelectionHandles_androidKt.e(y, viewModel1, imageBitmap, colorFilter, scope)
    }
}
