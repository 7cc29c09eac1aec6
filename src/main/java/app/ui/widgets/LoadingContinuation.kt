/*
 * Runs one of three loading routines against a ScrollTopController, chosen by i. Routine 0 reloads
 * when stale and then loads the next page whenever the list cannot scroll forward and nothing is
 * loading. Routine 1 loads a single page. Any other value refreshes, with visible set true for the
 * duration of the call.
 */
package app.ui.widgets

import android.os.SystemClock
import androidx.compose.runtime.snapshotFlow

class LoadingContinuation(private val i: Int, private val scope: ScrollTopController) {
    suspend fun load() {
        when (i) {
            0 -> {
                scope.apply {
                    val viewModel = pageQuery
                    // A reload happens when elapsedRealtime minus lastLoadTime exceeds startPage.
                    if (SystemClock.elapsedRealtime() - viewModel.lastLoadTime > viewModel.startPage) {
                        reloadPage()
                    }

                    // snapshotFlow emits only on changes, so loadPage runs each time the condition
                    // turns true. collect does not return on its own, so this branch suspends
                    // until the caller's coroutine is cancelled.
                    snapshotFlow { lazyListState.canScrollForward == false && viewModel.isLoading == false }
                        .collect {
                        if (it) {
                            pageQuery.loadPage()
                        }
                    }
                }
            }

            1 -> {
                scope.apply {
                    pageQuery.loadPage()
                }
            }

            else -> {
                scope.apply {
                    visible.value = true
                    pageQuery.refresh()
                    visible.value = false
                }
            }
        }
    }
}
