/*
 * Draws a horizontal pager inside a lazy list item, with a black box at full width and a fixed
 * aspect ratio. Each page is produced by DetailPagerPage, which receives the detail, the web view
 * state, the page count and two shared mutable states. The current page and the expanded flag are
 * passed in as state objects so that pages can update them.
 */
package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.widgets.WebViewState
import com.evdanix.app.zalnebex.data.model.PublishDetail

@Composable
fun LazyItemScope.ScriptPagerItem(
    pagerState: PagerState,
    detail: PublishDetail,
    viewState: WebViewState,
    pageIndex: Int,
    currentPage: MutableIntState,
    expandedState: MutableState<Boolean>
) {
    // An aspect ratio of 1.6666666 (about 5:3) makes a 300-pixel-wide pager 180 pixels tall.
    val modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.6666666f)
        .background(Color.Black)
    HorizontalPager(
        state = pagerState,
        modifier = modifier
    ) {
        // pageIndex is the page count shown in the indicator; the page drawn is the pager's own.
        DetailPagerPage(detail, viewState, pageIndex, currentPage, expandedState)(this, it)
    }
}
