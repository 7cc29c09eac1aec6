/*
 * Opens the current app's page in an app store chosen by device brand, and lets a coroutine start
 * an activity and suspend until its result returns. The companion object is itself an
 * ActivityLauncher, so instance and the top-level activityLauncher both return one shared object,
 * and its resultLauncher and pickImageCallback act as global state. launchAndAwait stores a
 * callback and then launches; onResult later hands the result to that callback and clears it, so
 * the two pair one to one. restartToMain finishes the caller and starts MainActivity as the root
 * of a cleared task.
 */
package app.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import app.ads.AdActivityTracker
import app.data.CallResult
import app.ui.ResumeCallback
import com.evdanix.app.zalnebex.MainActivity
import kotlin.coroutines.suspendCoroutine

/**
 * Another name for ActivityLauncher; both refer to the same class.
 */
typealias AppStoreLauncher = ActivityLauncher

/** The shared launcher (ActivityLauncher's companion), as the share actions name it. */
val activityLauncher: ActivityLauncher get() = ActivityLauncher.instance

/**
 * 应用市场唤起工具。
 *
 * 按品牌选择已安装的应用市场打开详情页，并提供基于 Activity Result 的挂起式启动。
 */
open class ActivityLauncher {
    // 供 launchAndAwait 启动 Intent 的 ActivityResultLauncher。
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    // launchAndAwait 挂起时设置的回调，结果到达后用于恢复协程。
    var pickImageCallback: ResumeCallback? = null

    /**
     * 品牌到应用市场包名的映射表。
     *
     * 按顺序取第一个已安装的市场。
     */
    val brandPackages = mapOf(
        "huawei" to listOf("com.huawei.appmarket"),
        "xiaomi" to listOf("com.xiaomi.market"),
        "redmi" to listOf("com.xiaomi.market"),
        "oppo" to listOf("com.oppo.market", "com.heytap.market"),
        "oneplus" to listOf("com.oppo.market", "com.heytap.market"),
        "realme" to listOf("com.oppo.market", "com.heytap.market"),
        "vivo" to listOf("com.bbk.appstore"),
        "iqoo" to listOf("com.bbk.appstore"),
        "honor" to listOf("com.hihonor.appmarket", "com.huawei.appmarket"),
        "tengxun" to listOf("com.tencent.android.qqdownloader"),
        "baidu" to listOf("com.baidu.appsearch")
    )

    /**
     * 打开当前包在指定品牌市场的详情页。
     *
     * 取该品牌第一个已安装的市场；都未安装时不限定包名。出错时只打印异常，不做网页回退。
     */
    fun openStoreForBrand(context: android.content.Context, brand: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val pkgName = context.packageName
        try {
            val installed = LauncherAppRepository.queryLauncherApps(context)
            // Lookup uses the exact key, so the brand must be lowercase: for "oppo" with only
            // com.heytap.market installed, targetPkg is com.heytap.market, while "Oppo" or an
            // unmapped brand gives null.
            val targetPkg = brandPackages[brand]?.firstOrNull { it in installed }
            intent.data = "market://details?id=$pkgName".toUri()
            intent.setPackage(targetPkg)
            // Set only after the query and lookup succeed and before the start, so an exception
            // from queryLauncherApps leaves it untouched, while one from startActivity leaves it
            // set.
            AdActivityTracker.adRequested = true
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按品牌优先选择已安装的市场；没有时打开 fallbackUrl，为空时打开固定官网。
     *
     * @param fallbackUrl 兜底地址；为空时使用固定官网。
     */
    fun openStoreOrFallback(
        context: android.content.Context,
        brand: String,
        fallbackUrl: String?
    ) {
        val intent = Intent(Intent.ACTION_VIEW).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val pkgName = context.packageName
        try {
            val installed = LauncherAppRepository.queryLauncherApps(context)
            val targetPkg = brandPackages[brand]?.firstOrNull { it in installed }
            if (targetPkg != null) {
                intent.data = "market://details?id=$pkgName".toUri()
                intent.setPackage(targetPkg)
            } else {
                // 最后兜底到网页地址，保证用户总有可达路径。
                intent.data = if (fallbackUrl.isNullOrBlank())
                    "https://www.vendor.example/products/app".toUri()
                else fallbackUrl.toUri()
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // 出现异常时直接打开 fallback 网页，避免唤起完全失败。
            val url = if (fallbackUrl.isNullOrBlank())
                "https://www.vendor.example/products/app"
            else fallbackUrl
            // A fresh intent is built rather than reusing the first one, so a package already set
            // on that one cannot restrict the web address.
            context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    /** 通过 resultLauncher 启动 intent 并挂起，直到回调恢复协程。 */
    suspend fun launchAndAwait(intent: Intent) = suspendCoroutine { continuation ->
        pickImageCallback = ResumeCallback(continuation, 5)
        resultLauncher?.launch(intent)
    }

    /** The result callback registered with resultLauncher: hands the result to launchAndAwait's caller once. */
    fun onResult(result: ActivityResult) {
        // Only RESULT_OK counts as success; the raw code and returned Intent are passed either
        // way, e.g. RESULT_CANCELED gives success false with code 0.
        pickImageCallback?.invoke(CallResult(result.resultCode == Activity.RESULT_OK, result.resultCode, data = result.data))
        // Cleared after use, so a later result without a new launchAndAwait finds no callback and
        // is ignored.
        pickImageCallback = null
    }

    /** Starts [cls] in a new task, so a service or application context can call it too. */
    fun launchActivity(context: android.content.Context, cls: Class<*>) {
        context.startActivity(Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    // 伴生对象即全局实例：MainActivity 在此注册 resultLauncher，各处经 instance 挂起等待结果。
    companion object : ActivityLauncher() {
        /**
         * A static field for Java callers that holds the companion itself.
         */
        @JvmField
        val instance: ActivityLauncher = this

        /**
         * 结束当前 activity 并重新启动 MainActivity。
         */
        @JvmStatic
        fun restartToMain(activity: Activity, enabled: Boolean) {
            val restartIntent = Intent(activity, MainActivity::class.java).apply {
                // CLEAR_TASK below takes effect only together with NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Clears the task before the new MainActivity starts as its root.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Hidden from recents when enabled (the hide-card setting).
                if (enabled) {
                    // 不在最近任务列表中显示
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
            }
            activity.finish() // 关闭当前activity，启动”新的“MainActivity
            activity.startActivity(restartIntent)
        }
    }
}
