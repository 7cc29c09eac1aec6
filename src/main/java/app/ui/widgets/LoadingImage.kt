package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.util.ImageSource
import app.util.ResName
import app.util.ScriptImageCache
import coil.compose.AsyncImage

/**
 * A publish image loaded from the image server. A name gets the server's root (ScriptImageCache.imageServer) prefixed
 * and the size folder of [source] appended (ResName.suffixedName, e.g. ".../a.jpg/low"); a local path (the form's new
 * picks) and any other model (a File, a Uri) is loaded as it is. [onClick], when given, makes the image tappable.
 */
@Composable
fun loadingImage(
    modifier: Modifier = Modifier,
    url: String? = null,
    placeholder: ImageSource = ImageSource.none,
    contentScale: ContentScale = ContentScale.Crop,
    onClick: (() -> Unit)? = null,
    any: Any? = url,
    source: ImageSource = placeholder,
) {
    val model = (any as? String)?.let { ResName(it, source).suffixedName() }
        ?.let { if (it.startsWith("/")) it else ScriptImageCache.imageServer + it } ?: any
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        contentScale = contentScale,
    )
}

/** The same image under the name the thumbnail rows call. */
@Composable
fun LoadingImage(modifier: Modifier = Modifier, imageData: String?, size: ImageSource) =
    loadingImage(modifier, url = imageData, source = size)
