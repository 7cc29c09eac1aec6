/*
 * Adapts an AreaMarkOverlay to a two-argument function whose behaviour is chosen by kind: 0
 * renders the overlay content, and any other value moves the marked area by a drag offset.
 */
package app.overlay2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.round

class MarkLambda(
    private val owner: AreaMarkOverlay,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                // 区域标记悬浮窗的内容
                val content: @Composable () -> Unit = { owner.ViewContent() }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p0 as Composer, p1 as Int)
                return Unit
            }

            else -> {
                // 拖动时按中心对齐平移区域
                val dragOffset = p1 as Offset
                with(owner) {
                    // p0 is unused in this branch; the rect is shifted by the rounded drag offset
                    // and passed to applyClampedRect.
                    applyClampedRect(
                        Alignment.Center,
                        rect.translate(dragOffset.round())
                    )
                }
                return Unit
            }
        }
    }
}
