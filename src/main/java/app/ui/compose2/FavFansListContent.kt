/*
 * Fills a lazy list from a paged Follow loader. An empty loader yields one placeholder item.
 * Otherwise it emits one row per Follow, built by ButtonLambdas with the tab index and the three
 * user callbacks, then passes the scope to footer.addHeader.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.compose.ListItemGetter
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo

internal class FavFansListContent(
    private val state: PagedLoader<Follow>,
    private val footer: ScrollTopController,
    private val userInfo: UserInfo,
    private val tabIndex: Int,
    private val onFirstAction: (UserInfo) -> Unit,
    private val onSecondAction: (UserInfo) -> Unit,
    private val onThirdAction: (UserInfo) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        if (state.items.isEmpty()) {
            // When the list is empty, footer.addHeader is never called.
            scope.item(content = EmptyListPlaceholderLambda())
        } else {
            val items = state.items
            // contentType comes from ListItemGetter over the same items, so rows that report equal
            // types can reuse each other's compositions.
            scope.items(
                count = items.size, contentType = ListItemGetter(items, 9), itemContent = ButtonLambdas(
                    items,
                    userInfo,
                    tabIndex,
                    onFirstAction,
                    onSecondAction,
                    onThirdAction
                )
            )
            footer.addHeader(scope)
        }
    }
}
