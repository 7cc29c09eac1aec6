/*
 * Bundles the state and callbacks of a publish detail screen into a function object. Given a
 * LazyListScope, it adds three list items in a fixed order: the script pager, the publish info
 * section and the tags.
 */
package app.publish

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ui.compose.PublishInfoSection
import app.ui.widgets.WebViewState
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a LazyColumn content
 * lambda is expected. The opt-in covers the experimental PagerState.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class PublishDetailListContent(
    val pagerState: PagerState,
    val publishDetail: PublishDetail,
    val contentState: WebViewState,
    val pageIndex: Int,
    val selectedTabState: MutableIntState,
    val expandedState: MutableState<Boolean>,
    val publishInfo: PublishInfo,
    val onItemClick: (UserInfo) -> Boolean,
    val navController: NavHostController,
    val liked: Boolean?,
    val onPublish: (Boolean, UserInfo) -> Unit,
    val title: String,
    val onTagClick: (PublishInfo) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.run {
        // Item order sets screen order, top to bottom.
        item { ScriptPagerItem(pagerState, publishDetail, contentState, pageIndex, selectedTabState, expandedState) }
        item { PublishInfoSection(publishInfo, publishDetail, onItemClick, navController, liked, onPublish) }
        item { PublishTags(publishDetail,title, onTagClick) }
    }
}
