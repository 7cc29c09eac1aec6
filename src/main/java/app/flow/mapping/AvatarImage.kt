package app.flow.mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A user's avatar loaded from [url] (cropped to fill [modifier]'s bounds, which set size and shape). */
@Composable
fun AvatarImage(url: String?, modifier: Modifier = Modifier) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
