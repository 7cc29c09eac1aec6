package upload

import android.graphics.Bitmap
import app.publish2.RepoResult
import app.util.AndroidUtils
import app.util.ImageSource
import app.util.TransferHolder
import com.tencent.cos.xml.transfer.TransferManager
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Uploads images to the app's object storage (Tencent COS) through TransferHolder.transferManager,
 * which is created on first use. Blocking: callers run it on the IO dispatcher.
 */
object ImageUploader {
    /**
     * Stores bitmap as a JPEG under key; the result holds the key. ImageSource.none (script
     * template images, matched pixel by pixel) keeps full quality; the other levels compress more
     * the lower the level.
     */
    fun upload(key: String, bitmap: Bitmap, source: ImageSource): RepoResult<String> {
        val quality = if (source == ImageSource.none) 100 else 60 + 10 * source.level
        val bytes = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
            it.toByteArray()
        }
        return try {
            val manager = TransferHolder.transferManager
                ?: TransferManager(File(AndroidUtils.context.filesDir, "uploads")).also { TransferHolder.transferManager = it }
            manager.upload(key, bytes)
            RepoResult.success(key)
        } catch (e: Exception) {
            RepoResult.error(-1, e.message ?: "上传图片失败")
        }
    }
}
