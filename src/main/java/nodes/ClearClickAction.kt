package nodes

import androidx.compose.foundation.ScrollState

/** Kind 17: the floating panel's scroll state when none is provided (a fresh one at the top). */
class ClearClickAction(private val kind: Int) : () -> ScrollState {
    override fun invoke(): ScrollState = ScrollState(0)
}
