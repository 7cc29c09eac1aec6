/*
 * Adds one lazy-list item per image in the detail to a LazyListScope, each drawn by
 * LazyItemRenderer. Kind 0 passes it 0; any other kind passes 2.
 */
package app.publish

import androidx.compose.foundation.lazy.LazyListScope
import com.evdanix.app.zalnebex.data.model.PublishDetail

class ImageRowContent(val detail: PublishDetail, val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = when(kind) {
        0 -> {
            val images = detail.images
            scope.items(images.size, null, { null }) { idx ->
                app.publish.LazyItemRenderer(images, 0)(this, idx)
            }
        }
        else -> {
            val images = detail.images
            // Keys each item by its image, so item state follows the image when the list changes.
            scope.items(images.size, { idx -> images[idx] }, { null }) { idx ->
                app.publish.LazyItemRenderer(images, 2)(this, idx)
            }
        }
    }
}
