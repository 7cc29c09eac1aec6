package app.callbacks

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import flags.RuntimeFlags
import history.RunEntry
import history.TaskEntry
import history.TimeEntry

/**
 * kind selects the mapping. p1 must have the type cast in that branch.
 */
class MappingFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // progress must hold a Number. It is widened to Float.
            0 -> ((p1 as BrightnessController).progress.value as Number).toFloat()
            // Two gradient stops, from black to the controller's current colour.
            1 -> listOf(Color.Black, (p1 as BrightnessController).color.value as Color)
            2 -> {
                // A null value is stored as it is.
                RuntimeFlags.enabled = p1 as Boolean?
                Unit
            }

            3 -> {
                val entry = p1 as RunEntry
                // Copies the entry with its last flag forced to false. All other fields are
                // unchanged.
                RunEntry(entry.count, entry.id, entry.time, false)
            }

            4 -> {
                val entry = p1 as TaskEntry
                // Copies the entry with its last flag forced to false. All other fields are
                // unchanged.
                TaskEntry(entry.id, entry.start, entry.end, entry.count, false)
            }

            5 -> {
                val entry = p1 as TimeEntry
                // Copies the entry with its last flag forced to false. All other fields are
                // unchanged.
                TimeEntry(entry.id, entry.start, entry.end, false)
            }

            6 -> SystemBarStyle.Companion.b(p1 as Resources)
            7 -> SystemBarStyle.Companion.c(p1 as Resources)
            8 -> SystemBarStyle.Companion.a(p1 as Resources)
            9 -> AnimationKt.b(p1 as AnimationVector)
            10 -> AnimationKt.a(p1 as AnimationVector)
            11 -> SuspendAnimationKt.f(p1 as AnimationScope<*, *>)
            12 -> SuspendAnimationKt.i(p1 as AnimationScope<*, *>)
            13 -> SuspendAnimationKt.b(p1 as AnimationScope<*, *>)
            14 -> TransitionKt.d(p1 as SeekableTransitionState<*>)
            15 -> TransitionKt.c(p1 as Function0<*>)
            16 -> VectorConvertersKt.e(p1 as Float)
            17 -> VectorConvertersKt.l(p1 as Int)
            18 -> VectorConvertersKt.f(p1 as AnimationVector1D)
            19 -> VectorConvertersKt.b(p1 as Dp)
            20 -> VectorConvertersKt.d(p1 as AnimationVector1D)
            21 -> VectorConvertersKt.g(p1 as DpOffset)
            22 -> VectorConvertersKt.i(p1 as AnimationVector2D)
            23 -> VectorConvertersKt.c(p1 as Size)
            24 -> VectorConvertersKt.o(p1 as AnimationVector2D)
            25 -> VectorConvertersKt.p(p1 as Offset)
            26 -> VectorConvertersKt.n(p1 as AnimationVector2D)
            27 -> VectorConvertersKt.k(p1 as IntOffset)
            28 -> VectorConvertersKt.m(p1 as AnimationVector2D)
            else -> VectorConvertersKt.a(p1 as IntSize)
        }
    }
}
