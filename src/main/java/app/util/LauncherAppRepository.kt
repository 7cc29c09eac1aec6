package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import java.util.concurrent.ConcurrentHashMap

/**
 * 已安装且有桌面入口的应用，按包名缓存；名称和图标在首次读取时才加载
 */
object LauncherAppRepository {
    /** 包名 -> 应用信息，由 queryLauncherApps 填充 */
    val cachedApps: MutableMap<String, AppInfo> = ConcurrentHashMap()

    /** 查询所有有桌面入口的应用并刷新缓存，返回它们的包名 */
    fun queryLauncherApps(context: Context): Set<String> {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val found = LinkedHashSet<String>()
        for (info in pm.queryIntentActivities(intent, 0)) {
            val packageName = info.activityInfo.packageName
            found.add(packageName)
            if (packageName in cachedApps) continue
            val isSystem = info.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            cachedApps[packageName] = AppInfo(
                lazy { info.loadLabel(pm)?.toString() },
                packageName,
                lazy { runCatching { info.loadIcon(pm).toBitmap().asImageBitmap() }.getOrNull() },
                isSystem
            )
        }
        cachedApps.keys.retainAll(found)
        return found
    }

    /** 按应用名称（不区分大小写）查找；缓存中没有时先刷新一次 */
    fun findByLabel(context: Context, label: String): AppInfo? {
        fun find() = cachedApps.values.firstOrNull { it.name.value.equals(label, ignoreCase = true) }
        return find() ?: run {
            queryLauncherApps(context)
            find()
        }
    }
}
