// Stand-in for the QQ Open SDK's remote-image download job, as the app's share code names it (the QQ SDK is not
// available here): downloads the loader's URL into NodeConfig2.tempDir and posts the file path (code 0) or code 2.
package tasks

import android.os.Message
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import node.NodeConfig2
import sdklog.SdkLog

class ImageTask(private val loader: NodeConfig2, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        val url = loader.value
        val dir = NodeConfig2.tempDir
        var path: String? = null
        if (url != null && dir != null) {
            try {
                File(dir).mkdirs()
                val file = File(dir, "share_" + Integer.toHexString(url.hashCode()) + ".png")
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                path = file.absolutePath
            } catch (e: Exception) {
                SdkLog.error("AsynLoadImg", "download failed: $url", e)
            }
        }
        SdkLog.verbose("AsynLoadImg", "took ${System.currentTimeMillis() - loader.startTime} ms")
        val handler = loader.handler ?: return
        handler.sendMessage(Message.obtain(handler, if (path != null) 0 else 2, path))
    }
}
