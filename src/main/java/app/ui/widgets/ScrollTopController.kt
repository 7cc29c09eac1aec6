package app.ui.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.PagedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollTopController(
    val scope: CoroutineScope,
    val state: ScrollableState,
    private val queryPage: PagedLoader<*>,
) {

    init {
        // The collector lives as long as scope. Every emission reloads via loadPage(true), and the
        // emitted data itself is ignored.
        scope.launch {
            DataRefreshManager.ServerForumData.collect { data ->
                reloadPage()
            }
        }
    }

    /**
     * True while the list can still scroll toward its end. Because it is derived, readers
     * recompose only when the boolean flips.
     */
    val showScrollTop = derivedStateOf {
        state.canScrollForward
    }

    val visible by mutableStateOf(false)

    fun addHeader(scope: LazyListScope) {
        scope.item {
            val visibleState =
                remember { MutableTransitionState(false).apply { targetState = showScrollTop.value } }
            AnimatedVisibility(
                visibleState = visibleState,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                HorizontalDivider(Modifier.padding(bottom = 6.dp), DividerDefaults.Thickness)
            }
        }
    }

    fun reloadPage() {
        // Each call launches its own coroutine, and overlapping calls are not merged.
        scope.launch {
            queryPage.refresh()
        }
    }
}
