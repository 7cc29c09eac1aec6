package upload

import android.graphics.Bitmap
import app.publish2.RepoResult
import app.util.ImageSource
import kotlin.coroutines.Continuation

/**
 * Uploads [bitmap] under [key] at [mode]'s quality (blocking: run it on the IO dispatcher); the
 * result holds the key. A missing bitmap fails. The completion slot is always null at the call
 * sites; kind 2 is the only kind.
 */
class ImageUploadBlock(
    private val key: String,
    private val bitmap: Bitmap?,
    private val mode: ImageSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) {
    operator fun invoke(): RepoResult<*> {
        val image = bitmap ?: return RepoResult.error(-1, "截图失败")
        return ImageUploader.upload(key, image, mode)
    }
}
