/*
 * Provides a single Function2 whose kind, fixed at construction, selects one of thirty branches.
 * Kind 0 takes a Canvas and an optional IntSize and does nothing. Kind 1 combines a ScriptStatus
 * and a RecordStatus into a Boolean. Every other kind casts its two arguments to the types a
 * library function expects and returns that function's result. Only kind 0 returns Unit. A wrong
 * argument type fails with ClassCastException at the cast, before any call is made.
 */
package app.callbacks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import com.evdanix.app.zalnebex.data.model.RecordStatus
import com.evdanix.app.zalnebex.data.model.ScriptStatus

/**
 * Any kind above 28 or below 0 falls into the final branch, which expects a SaverScope and a
 * TextUnit.
 */
class SaverLambda(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Draws nothing.
                p1 as Canvas
                // p1 is cast to a non-null Canvas, so a null canvas throws, while p2 may be null.
                p2 as IntSize?
                return Unit
            }
            1 -> {
                // Both casts run before either status is queried, so wrong types throw even when
                // the script status alone would decide the answer.
                val scriptStatus = p1 as ScriptStatus
                val recordStatus = p2 as RecordStatus
                // isRecording is not called while a script is running. For example, a running
                // script with an idle recorder gives true, and both idle gives false.
                return scriptStatus.isScriptRunning() || recordStatus.isRecording()
            }
            // Kinds 2 to 4 all take a SaverScope and a LazyListState and differ only in the
            // function called; kinds 6 to 8 do the same with LazyGridState.
            2 -> { return LazyListState.b(p1 as SaverScope, p2 as LazyListState) }
            3 -> { return LazyListState.Companion.c(p1 as SaverScope, p2 as LazyListState) }
            4 -> { return LazyListState.Companion.a(p1 as SaverScope, p2 as LazyListState) }
            // Unlike the branches around it, this kind takes a LazyGridItemSpanScope and an Int
            // instead of a SaverScope.
            5 -> { return LazyGridIntervalContent.j(p1 as LazyGridItemSpanScope, p2 as Int) }
            6 -> { return LazyGridState.a(p1 as SaverScope, p2 as LazyGridState) }
            7 -> { return LazyGridState.Companion.b(p1 as SaverScope, p2 as LazyGridState) }
            8 -> { return LazyGridState.Companion.a(p1 as SaverScope, p2 as LazyGridState) }
            9 -> { return LazyStaggeredGridState.a(p1 as SaverScope, p2 as LazyStaggeredGridState) }
            10 -> { return SelectionRegistrarImpl.d(p1 as SaverScope, p2 as SelectionRegistrarImpl) }
            11 -> { return CarouselPagerState.g(p1 as SaverScope, p2 as CarouselPagerState) }
            12 -> { return CarouselState.c(p1 as SaverScope, p2 as CarouselState) }
            13 -> { return PullToRefreshStateImpl.a(p1 as SaverScope, p2 as PullToRefreshStateImpl) }
            // From here on, each kind passes a SaverScope and one text or style value to a
            // SaversKt function; kind 19 accepts only LinkAnnotation.Url and kind 21 any List.
            14 -> { return SaversKt.n(p1 as SaverScope, p2 as AnnotatedString) }
            15 -> { return SaversKt.p(p1 as SaverScope, p2 as TextDecoration) }
            16 -> { return SaversKt.g(p1 as SaverScope, p2 as TextGeometricTransform) }
            17 -> { return SaversKt.e(p1 as SaverScope, p2 as TextIndent) }
            18 -> { return SaversKt.W(p1 as SaverScope, p2 as FontWeight) }
            19 -> { return SaversKt.Y(p1 as SaverScope, p2 as LinkAnnotation.Url) }
            20 -> { return SaversKt.Z(p1 as SaverScope, p2 as BaselineShift) }
            21 -> { return SaversKt.g0(p1 as SaverScope, p2 as List<*>) }
            22 -> { return SaversKt.X(p1 as SaverScope, p2 as TextRange) }
            23 -> { return SaversKt.v(p1 as SaverScope, p2 as Shadow) }
            24 -> { return SaversKt.C(p1 as SaverScope, p2 as TextAlign) }
            25 -> { return SaversKt.h0(p1 as SaverScope, p2 as TextDirection) }
            26 -> { return SaversKt.c(p1 as SaverScope, p2 as Hyphens) }
            27 -> { return SaversKt.m(p1 as SaverScope, p2 as FontStyle) }
            28 -> { return SaversKt.i(p1 as SaverScope, p2 as FontSynthesis) }
            else -> { return SaversKt.N(p1 as SaverScope, p2 as TextUnit) }
        }
    }
}
