package app.screenshot

import android.graphics.Bitmap
import androidx.compose.ui.unit.IntRect
import kotlinx.coroutines.CoroutineScope

/** Cuts [rect] (already inside the bitmap) out of a screenshot; run on Dispatchers.Default. */
class CropTask(
    private val bitmap: Bitmap,
    private val rect: IntRect,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap =
        Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width, rect.height)
}
