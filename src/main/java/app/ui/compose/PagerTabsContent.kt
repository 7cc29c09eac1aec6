/*
 * Draws a row of two pager tabs in one of two styles chosen by mode, for a composer handed in by
 * the caller rather than through a normal composable call. invoke wraps the chosen tab set in a
 * composable lambda and runs it on that composer. Each tab's click handler is a PagerPageLauncher
 * built from the pager state and the coroutine scope.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.compose2.DialogLambdas
import kotlinx.coroutines.CoroutineScope

class PagerTabsContent(
    private val tabIndex: Int,
    private val viewModel: CoroutineScope,
    private val pagerState: PagerState,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, intParam: Int) {
        // Mode 0 selects ComponentTabs, and every other value falls to FavFansTabs.
        val content: @Composable () -> Unit = {
            when (mode) {
                0 -> ComponentTabs()
                else -> FavFansTabs()
            }
        }
        // A composable lambda is compiled to a (Composer, Int) function, so it can run on the given composer
        (content as (Composer, Int) -> Unit).invoke(composer, intParam)
    }

    @Composable
    private fun FavFansTabs() {
        // The selected tab gets a primary background with onPrimary text, so the style inverts on
        // selection. A tabIndex other than 0 or 1 leaves both tabs unselected.
        Tab(
            selected = tabIndex == 0,
            onClick = remember(viewModel, pagerState) { PagerPageLauncher(7, pagerState, viewModel) },
            modifier = Modifier.then(
                if (tabIndex == 0) {
                    Modifier.background(MaterialTheme.colorScheme.primary)
                } else {
                    Modifier
                }
            ),
            text = DialogLambdas.firstTabText,
            selectedContentColor = MaterialTheme.colorScheme.onPrimary,
            unselectedContentColor = MaterialTheme.colorScheme.primary
        )
        Tab(
            selected = tabIndex == 1,
            onClick = remember(viewModel, pagerState) { PagerPageLauncher(8, pagerState, viewModel) },
            modifier = Modifier.then(
                if (tabIndex == 1) {
                    Modifier.background(MaterialTheme.colorScheme.primary)
                } else {
                    Modifier
                }
            ),
            text = DialogLambdas.secondTabText,
            selectedContentColor = MaterialTheme.colorScheme.onPrimary,
            unselectedContentColor = MaterialTheme.colorScheme.primary
        )
    }

    @Composable
    private fun ComponentTabs() {
        // Unlike the other style, these tabs add no background and only switch the text color
        // between primary and onSurfaceVariant.
        Tab(
            selected = tabIndex == 0,
            onClick = remember(viewModel, pagerState) { PagerPageLauncher(0, pagerState, viewModel) },
            text = EmptyListItem.firstTabText,
            selectedContentColor = MaterialTheme.colorScheme.primary,
            unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Tab(
            selected = tabIndex == 1,
            onClick = remember(viewModel, pagerState) { PagerPageLauncher(1, pagerState, viewModel) },
            text = EmptyListItem.secondTabText,
            selectedContentColor = MaterialTheme.colorScheme.primary,
            unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
