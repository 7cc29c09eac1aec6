/*
 * Ties a scrollable list to a paged loader. Each controller starts a collector in the given scope
 * that refreshes the loader whenever DataRefreshManager.ServerForumData emits. The composable
 * factory also keeps a mode 0 loading loop running while the controller is composed, and refresh
 * and trigger start modes 2 and 1 on demand. addHeader puts a divider at the top of the list that
 * fades in while the list can still scroll forward. The companion factories and the extension all
 * end in the same remembered top-level function.
 */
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
    /** The list screens' factories, reached as FavListHelper.xxx through the typealias. */
    companion object {
        /**
         * All three companion factories are identical and return the controller remembered for
         * this state and loader.
         */
        @Composable
        fun rememberScrollTopController(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<*>) =
            app.ui.widgets.rememberScrollTopController(state, scope, loader)

        @Composable
        fun createScrollTopController(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<*>) =
            app.ui.widgets.rememberScrollTopController(state, scope, loader)

        @Composable
        fun rememberPagingController(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<*>) =
            app.ui.widgets.rememberScrollTopController(state, scope, loader)
    }

    /**
     * Same object as queryPage, exposed as a plain field for Java callers.
     */
    @JvmField
    val pageQuery: PagedLoader<*> = queryPage

    @JvmField
    val scrollState: ScrollableState = state

    /** The list or grid state the paging loop watches. */
    val lazyListState: ScrollableState get() = state


    init {
        scope.launch {
            // Runs as long as scope does, not the composition; each new controller starts another
            // collector.
            DataRefreshManager.ServerForumData.collect { data ->
                reloadPage()
            }
        }
    }

    /**
     * True while more content lies below the visible area.
     */
    val showScrollTop = derivedStateOf {
        state.canScrollForward
    }

    val visible = mutableStateOf(false)

    /** True while a pull-to-refresh reload runs. */
    fun isVisible(): Boolean = visible.value

    /** Pull-to-refresh: reloads from the first page with [visible] set meanwhile. */
    fun refresh() {
        scope.launch { LoadingContinuation(2, this@ScrollTopController).load() }
    }

    /** Loads the next page, as the footer's retry click does. */
    fun trigger() {
        scope.launch { LoadingContinuation(1, this@ScrollTopController).load() }
    }

    fun addHeader(scope: LazyListScope) {
        scope.item {
            val visibleState =
                remember { MutableTransitionState(false) }
            // Set on every recomposition of the item, so reading showScrollTop here makes the fade
            // follow canScrollForward.
            visibleState.targetState = showScrollTop.value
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
        scope.launch {
            queryPage.refresh()
        }
    }
}

val PagedLoader<*>.isLoading: Boolean get() = loading.value

/**
 * One controller per list state and loader; while it is in composition it keeps loading the next
 * page whenever the list can no longer scroll forward (LoadingContinuation mode 0).
 */
@Composable
fun rememberScrollTopController(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<*>): ScrollTopController {
    // Keyed on state and loader only; a different scope with the same pair keeps the old
    // controller and its scope.
    val controller = remember(state, loader) { ScrollTopController(scope, state, loader) }
    // Restarted when the controller changes and cancelled when this call leaves composition.
    LaunchedEffect(controller) { LoadingContinuation(0, controller).load() }
    return controller
}

@Composable
@JvmName("rememberScrollTopControllerOf")
fun ScrollableState.rememberScrollTopController(scope: CoroutineScope, loader: PagedLoader<*>) =
    rememberScrollTopController(this, scope, loader)
