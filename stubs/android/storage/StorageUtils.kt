// Stand-in for the QQ open SDK storage helper: measures the external storage volume.
package storage

import android.os.Environment
import android.os.StatFs
import app.ads3.StorageInfo

object StorageUtils {
    /** Null unless external storage is mounted (writable or read-only) and can be measured. */
    @JvmStatic
    fun getStorageInfo(): StorageInfo? {
        val state = Environment.getExternalStorageState()
        if (state != Environment.MEDIA_MOUNTED && state != Environment.MEDIA_MOUNTED_READ_ONLY) return null
        return try {
            val dir = Environment.getExternalStorageDirectory()
            val stat = StatFs(dir.absolutePath)
            StorageInfo().apply {
                file = dir
                totalBytes = stat.blockCountLong * stat.blockSizeLong
                availableBytes = stat.availableBlocksLong * stat.blockSizeLong
            }
        } catch (e: Exception) {
            null
        }
    }
}
