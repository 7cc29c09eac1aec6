/*
 * Provides the callbacks of a SlideMark as one Function2 class, choosing the behaviour by id. Ids
 * 0, 1 and 2 invoke SlideMark's main, start and end composable content with the Composer and
 * change flags passed in. Id 3 handles a drag of the end point, and every other id handles a drag
 * of the start point. A drag handler adds the rounded drag amount to that point's offset state and
 * bounds it against the screen size from the service's UI status. It then moves that point's
 * window so its icon is centred on the point.
 */
package app.overlay2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import app.math.Clamp
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus

class SlideMarkLambda(private val context: SlideMark, private val id: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (id) {
            0 -> {
                val body: @Composable () -> Unit = { context.renderContent() }
                // A composable lambda is compiled to a (Composer, Int) function
                @Suppress("UNCHECKED_CAST")
                val call = body as (Composer, Int) -> Unit
                // Throws a ClassCastException if the arguments are not a Composer and an Int.
                call(p1 as Composer, p2 as Int)
            }
            1 -> {
                val body: @Composable () -> Unit = { context.renderStartContent() }
                @Suppress("UNCHECKED_CAST")
                val call = body as (Composer, Int) -> Unit
                call(p1 as Composer, p2 as Int)
            }
            2 -> {
                val body: @Composable () -> Unit = { context.renderEndContent() }
                @Suppress("UNCHECKED_CAST")
                val call = body as (Composer, Int) -> Unit
                call(p1 as Composer, p2 as Int)
            }
            3 -> {
                // Drags the end point, kept inside the screen
                val round = (p2 as Offset).round()
                val size = context.host.repository.service.stateHolder().uiStatus.value.size
                context.endOffset.value = context.getEndOffset() + round
                // Reads back the sum just stored, so the bounds apply to the moved point rather
                // than the old one.
                context.endOffset.value = IntOffset(
                    Clamp.clamp(context.getEndOffset().x, 0, size.width),
                    Clamp.clamp(context.getEndOffset().y, 0, size.height),
                )
                // Subtracting the icon radius puts the window's top-left up and to the left of the
                // point, so the icon is centred on it.
                context.endParams.x = context.getEndOffset().x - context.iconRadiusPx
                context.endParams.y = context.getEndOffset().y - context.iconRadiusPx
                context.attachView(context.endView, context.endParams)
            }

            else -> {
                // Drags the start point, kept inside the screen
                val round = (p2 as Offset).round()
                val size = context.host.repository.service.stateHolder().uiStatus.value.size
                context.startOffset.value = context.getStartOffset() + round
                context.startOffset.value = IntOffset(
                    Clamp.clamp(context.getStartOffset().x, 0, size.width),
                    Clamp.clamp(context.getStartOffset().y, 0, size.height),
                )
                context.startParams.x = context.getStartOffset().x - context.iconRadiusPx
                context.startParams.y = context.getStartOffset().y - context.iconRadiusPx
                context.attachView(context.startView, context.startParams)
            }
        }
    }
}
