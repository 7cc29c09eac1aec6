/*
 * Fills publish screen state from a detail. With a non-empty key it only looks up that script.
 * Otherwise it finds the script by the detail's originId and loads the video, tags and images into
 * the view model.
 */
package app.publish

import androidx.compose.runtime.MutableState
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script
import app.util.ImageSource
import app.util.ScriptImageCache

suspend fun PublishViewModel.loadPublishImages(
    key: String,
    result: PublishDetail?,
    foundScript: MutableState<Script?>
) {
    if (key.isNotEmpty()) {
        foundScript.value = scriptRepo.findScriptById(key)
    } else {
        // A null detail or originId falls back to an empty id for the lookup.
        val key = result?.originId ?: ""
        foundScript.value = scriptRepo.findScriptById(key)

        selectedItem.value = result?.video

        // Only tags missing from categories at call time are appended, while pendingItems below
        // takes every tag.
        result?.tags?.filter { !this@loadPublishImages.categories.contains(it) }
            ?.let { categories.addAll(it) }

        result?.tags?.let {
            pendingItems.addAll(it)
        }

        result?.images?.let { images ->
            imageEntries.addAll(images.map {
                // Each image path is paired with its bitmap loaded at ImageSource.low.
                val bitmap = ScriptImageCache.loadBitmap(it, ImageSource.low)
                return@map Pair(bitmap, it)
            })
        }
    }
}
