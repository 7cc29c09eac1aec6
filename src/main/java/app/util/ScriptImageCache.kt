/*
 * Loads script images by name and image source, and keeps downloaded bitmaps of higher levels in
 * an in-memory map. Low-level images are decoded from a folder in the app's files dir. When
 * decoding fails, the image is fetched into that folder and decoded again. Higher levels are
 * downloaded and decoded straight into the map. contextRef must be set before any low-level load.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.lang.ref.WeakReference

object ScriptImageCache {
    /**
     * Entries are never removed here, and the map is not synchronized.
     */
    val cache = mutableMapOf<ResName, Bitmap>()
    lateinit var contextRef: WeakReference<Context>
    /** The image CDN's root (runs here set it to the local stand-in). */
    val imageServer: String = System.getProperty("app.images", "https://files.example/script-images/")

    fun getImageDir(): String =
        "${contextRef.get()!!.filesDir.absolutePath}/script-images"

    suspend fun downloadBitmap(imageKey: ResName): Boolean {
        val url =
            imageServer + imageKey.suffixedName()
        val result = AndroidUtils.withIoContext { HttpClientHolder.client.httpGetAwait(url) }
        // Returns false on a failed request or on bytes that do not decode, and only a decoded
        // bitmap is cached.
        if (!result.success) return false
        val data = result.data!!
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            ?: return false
        cache[imageKey] = bitmap
        return true
    }

    suspend fun loadBitmap(name: String, imageSource: ImageSource): Bitmap? {
        val key = ResName(name, imageSource)
        val cachedValue = cache[key]
        if (cachedValue != null) return cachedValue

        // Bitmaps decoded from files on this branch are not put in cache, so each call decodes the
        // file again.
        if (imageSource.level <= ImageSource.low.level) {
            // Low quality images are read from the local folder and only downloaded when missing
            val loadedBitmap = AndroidUtils.withIoContext {
                BitmapFactory.decodeFile("${getImageDir()}/${key.prefixedName()}")
            }
            if (loadedBitmap != null) return loadedBitmap
            // A failed download returns null; after a successful one the file is decoded again and
            // may still give null.
            if (!fetchImage(key)) return null
            return AndroidUtils.withIoContext {
                BitmapFactory.decodeFile("${getImageDir()}/${key.prefixedName()}")
            }
        } else {
            if (!downloadBitmap(key)) return null
            return cache[key]
        }
    }

    suspend fun fetchImage(imageKey: ResName): Boolean {
        val url =
            imageServer + imageKey.suffixedName()
        val localPath = "${getImageDir()}/${imageKey.prefixedName()}"
        val result = AndroidUtils.withIoContext {
            HttpClientHolder.client.downloadFileAwait(url, localPath) { }
        }
        return result.success
    }
}
