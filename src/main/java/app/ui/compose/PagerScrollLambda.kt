/*
 * Maps a fixed index to a pager page and animates the given pager to that page when invoked from a
 * coroutine.
 */
package app.ui.compose

import androidx.compose.foundation.pager.PagerState

class PagerScrollLambda(pagerState: PagerState, index: Int) {
    private val pagerState: PagerState = pagerState
    private val index: Int = index

    suspend operator fun invoke() {
        var pager: Int = 0
        // Indices 2 and 7 both give page 0, and 5 gives page 3; any index outside 0..7 falls to
        // page 1.
        when (this.index) {
            0 -> { pager = 0 }
            1 -> { pager = 1 }
            2 -> { pager = 0 }
            3 -> { pager = 1 }
            4 -> { pager = 2 }
            5 -> { pager = 3 }
            6 -> { pager = 4 }
            7 -> { pager = 0 }
            else -> { pager = 1 }
        }
        pagerState.animateScrollToPage(pager)
    }
}
