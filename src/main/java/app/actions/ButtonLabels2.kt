package app.actions

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavGraphImpl

/**
 * target is the captured value and kind picks the body. Kinds 0 to 2 match an item's id against
 * target, and the rest delegate.
 */
class ButtonLabels2(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val item = p1 as ClickTrackState
            val id = item.id

            // 仅当 target 为 Long 且与 id 相等时返回 true
            when (val value = target) {
                is Long -> id == value
                else -> false
            }
        }
        1 -> {
            val item = p1 as SlideState
            val id = item.id

            // 仅当 target 为 Long 且与 id 相等时返回 true
            when (val value = target) {
                is Long -> id == value
                else -> false
            }
        }
        2 -> {
            val item = p1 as ComposableHolder
            val id = item.id

            // 仅当 target 为 Long 且与 id 相等时返回 true
            when (val value = target) {
                is Long -> id == value
                else -> false
            }
        }
        // Kinds 3 and 4 pass p1 through as a nullable Int.
        3 -> LazyStaggeredGridIntervalContent.g(p1 as Int?, target)
        4 -> LazyStaggeredGridIntervalContent.e(p1 as Int?, target)
        else -> NavGraphImpl.b(target, p1 as NavDestination)
    }
}
