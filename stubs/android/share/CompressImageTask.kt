// Stand-in for the QQ Open SDK's share-image compressor (the QQ SDK is not available here): makes a local image
// small enough to share, in the app's own storage, and posts its path (code 0) or code 2 through [handler].
package share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import imaging.ImageDirs
import java.io.File
import sdklog.SdkLog

class CompressImageTask(
    private val path: String?,
    private val handler: Handler,
    private val context: Context,
) : Runnable {
    override fun run() {
        val path = path
        if (path == null) {
            // No image: code 1.
            handler.sendMessage(Message.obtain(handler, 1))
            return
        }
        val result = try {
            compress(path)
        } catch (e: Exception) {
            SdkLog.error("openSDK_LOG.AsynScaleCompressImage", "compress failed: $path", e)
            null
        }
        handler.sendMessage(Message.obtain(handler, if (result != null) 0 else 2, result))
    }

    /** Scales the image down until its longer side is at most [MAX_SIDE] and writes it as JPEG. */
    private fun compress(path: String): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val root = context.getExternalFilesDir("Images") ?: context.filesDir
        val dir = File(root, ImageDirs.folderName).apply { mkdirs() }
        val out = File(dir, "share_" + Integer.toHexString(path.hashCode()) + ".jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return out.absolutePath
    }

    private companion object {
        const val MAX_SIDE = 2048
        const val QUALITY = 85
    }
}
