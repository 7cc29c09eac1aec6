package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.util.ImageSource

/**
 * The body of [ImageDialog]: the images full screen on black, one per page, starting at
 * [index]. A tap on any page calls [close]. (This was case 10 of the R8-merged
 * ComposeContentLambda2, which stays out of the build.)
 */
@Composable
fun ImagePager(index: Int, images: List<String>, close: () -> Unit) {
    // The page count follows the list the dialog was opened with.
    val pageCount = remember(images) { { images.size } }
    val pagerState = rememberPagerState(index, 0f, pageCount)
    HorizontalPager(
        pagerState,
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(onClick = close)
    ) { page ->
        loadingImage(
            modifier = Modifier.fillMaxSize(),
            url = images[page],
            placeholder = ImageSource.high,
            contentScale = ContentScale.Fit
        )
    }
}
