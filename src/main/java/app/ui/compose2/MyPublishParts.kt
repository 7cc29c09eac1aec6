package app.ui.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.publish2.PublishRepository
import app.ui.widgets.ScrollTopController
import com.evdanix.app.zalnebex.data.model.PublishDetail
import kotlinx.coroutines.launch

/** The current user's own publishes, oldest first (the repository keeps it up to date). */
fun PublishRepository.myPublishLoader() = getMineCache()

/** The outer padding of the "my publishes" list. */
val PaddingLarge = 16.dp

/**
 * The detail's client map (keys "html", "lib"). The model and the Parse class PublishDetail of
 * this version have no such column, so there is no map and both marks read false.
 */
val PublishDetail.client: Map<String, Any?>? get() = null

/** True once the list has scrolled away from its top. */
val ScrollTopController.showTopButton: Boolean get() = state.canScrollBackward

/** Scrolls the list back to its first item. */
fun ScrollTopController.scrollToTop() {
    scope.launch {
        when (val s = state) {
            is LazyListState -> s.animateScrollToItem(0)
            is LazyGridState -> s.animateScrollToItem(0)
            is ScrollState -> s.animateScrollTo(0)
        }
    }
}

/** A small button at the bottom end of the screen that fades in while [visible]. */
@Composable
fun ScrollTopButton(visible: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomEnd) {
        AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
            SmallFloatingActionButton(onClick = onClick) {
                Icon(Icons.Outlined.KeyboardArrowUp, contentDescription = "回到顶部")
            }
        }
    }
}
