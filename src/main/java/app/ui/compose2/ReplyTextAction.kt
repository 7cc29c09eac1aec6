package app.ui.compose2

import androidx.compose.runtime.Composable
import app.ui.widgets.TitleBar

/** Fixed slots of the favourites screen (its ComposableSingletons). */
object ReplyTextAction {
    val favTopBar: @Composable () -> Unit = { TitleBar("我的收藏") }

    /** Nothing follows the title of a favourite. */
    val scriptNameTrailing: @Composable () -> Unit = {}

    /** Nothing follows the publisher of a favourite. */
    val publisherTrailing: @Composable () -> Unit = {}
}
