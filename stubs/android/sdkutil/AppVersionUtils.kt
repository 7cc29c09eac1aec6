// Stand-in for the QQ Open SDK's installed-app version helpers, as the app's share code names them (the QQ SDK is
// not available here).
package sdkutil

import android.content.Context
import android.content.pm.PackageManager

object AppVersionUtils {
    /** The versionName of an installed package, or null when it is not installed. */
    fun getAppVersion(context: Context, packageName: String): String? = try {
        context.packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Compares dotted versions part by part as numbers ("4.10" > "4.9"); a missing part counts as 0
     * and a non-numeric one as 0. A null version is older than any other.
     */
    fun compareVersion(version: String?, other: String?): Int {
        if (version == null) return if (other == null) 0 else -1
        if (other == null) return 1
        val a = version.split('.')
        val b = other.split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
