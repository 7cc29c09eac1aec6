/*
 * Renders one page of a horizontal pager for a publish detail. When the detail has a video, page 0
 * hosts the WebView supplied by the shared video host and every later page shows an image shifted
 * back by one; without a video every page is an image. Tapping an image writes its image position
 * into the shared int state and sets the shared boolean state to true, leaving the reaction to
 * whoever reads those states. Every page also overlays a "page/total" badge in its top corner.
 */
package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.widgets.loadingImage
import app.ui.widgets.WebViewState
import app.util.ImageSource
import com.evdanix.app.zalnebex.data.model.PublishDetail

/**
 * pageIndex and state are owned by the caller; this class only writes them from an image tap, and
 * pageCount is only displayed, never used to bound the index.
 */
class DetailPagerPage(
    private val detail: PublishDetail,
    private val videoHost: WebViewState,
    private val pageCount: Int,
    private val pageIndex: MutableIntState,
    private val state: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // TopEnd alignment puts the page badge in the top-right corner, which is why its rounded
        // corner is the bottom-start one.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopEnd
        ) {
            // Only the first page can hold the video, and only when the detail carries one;
            // otherwise page 0 falls through to the image branch.
            if (page == 0 && detail.video != null) {
                // Video player
                AndroidView(
                    factory = { ctx -> videoHost.getWebView(ctx) },
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // Image display
                val index = if (detail.video != null) page - 1 else page
                // The image index skips the video slot: with a video, pager page 3 loads images[2]
                // and a tap writes 2 into pageIndex, not 3.
                loadingImage(
                    modifier = Modifier.fillMaxSize(),
                    url = detail.images[index],
                    placeholder = ImageSource.middle,
                    contentScale = ContentScale.FillWidth,
                    onClick = {
                        pageIndex.intValue = index
                        state.value = true
                    })
            }

            // Page indicator
            Text(
                text = "${page + 1}/$pageCount",
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.outline,
                        shape = RoundedCornerShape(bottomStart = 4.dp)
                    )
                    .padding(horizontal = 4.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }}
