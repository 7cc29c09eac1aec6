package app.login

import android.graphics.Bitmap
import app.publish2.RepoResult
import app.util.AndroidUtils
import app.util.ImageSource
import upload.ImageUploader

/**
 * The upload of one publish image (PublishViewModel.uploadPendingImages): stores [bitmap] under
 * [key] at [source]'s quality. The blocking upload runs on the IO dispatcher, whatever dispatcher
 * the block is started on; the result holds the key on success.
 */
fun LoginCoroutine(key: String, bitmap: Bitmap, source: ImageSource): suspend () -> RepoResult<String> = {
    AndroidUtils.withIoContext { ImageUploader.upload(key, bitmap, source) }
}
