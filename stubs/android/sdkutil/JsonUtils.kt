// Stand-in for the QQ Open SDK's device and file helpers, as the app's share code names them (the QQ SDK is not
// available here).
package sdkutil

import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import java.io.File

object JsonUtils {
    /** The application context, set when the Tencent instance is created. */
    var appContext: Context? = null

    /** True when external storage is mounted and writable. */
    fun hasSdcard(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** True when mobile QQ is older than [version] or not installed. */
    fun isQqVersionBelow(context: Context, version: String): Boolean =
        AppVersionUtils.compareVersion(AppVersionUtils.getAppVersion(context, "com.tencent.mobileqq"), version) < 0

    /** The first [maxLength] characters of [text]. */
    fun truncate(maxLength: Int, text: String): String = text.take(maxLength)

    /** True on large and extra-large screens. */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /** True when [path] lies in this app's own external or internal storage. */
    fun isAppSpecificDir(path: String?): Boolean {
        val context = appContext ?: return false
        if (path == null) return false
        val roots = listOfNotNull(context.getExternalFilesDir(null)?.parentFile, context.filesDir?.parentFile)
        val file = File(path).absoluteFile
        return roots.any { file.path.startsWith(it.absolutePath + File.separator) }
    }

    /** Copies [source] to [target], making the target's folder; false when anything fails. */
    fun copyFile(source: String, target: String): Boolean = try {
        File(target).parentFile?.mkdirs()
        File(source).copyTo(File(target), overwrite = true)
        true
    } catch (e: Exception) {
        false
    }
}
