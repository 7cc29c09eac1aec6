/*
 * Initializes process-wide state when the app starts. It hands shared preferences, weak context
 * references and an append-mode log writer to static holders, pre-initializes analytics, builds
 * and stores an ad configuration, and runs privacy-gated setup only once consent has been
 * recorded. The Hilt component is held in a field and exposed through generatedComponent for
 * injection. onCreate runs these steps in order, so an exception from any of them, such as a
 * missing alarm service or a null ad config, skips every later step.
 */
package com.evdanix.app.zalnebex

import android.app.AlarmManager
import android.app.Application
import android.os.SystemClock
import androidx.compose.foundation.ComposeFoundationFlags
import app.ads.AdActivityTracker
import app.ads.AdCustomController
import app.privacy.PrivacyInitializer
import app.util.AndroidUtils
import app.util.LogWriter
import app.util.ParseInitializer
import app.util.PrefsDelegate
import app.util.ScriptImageCache
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.hilt.ApplicationComponentHolder
import app.provider.ApplicationProvider
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference

@HiltAndroidApp
class MainApplication : Application(), GeneratedComponentManager<Any> {

    // The DI graph's singleton component, built on first use (hiltViewModel(), activity and service injection).
    private val componentManager = ApplicationComponentHolder(ApplicationProvider(this))

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    override fun onCreate() {
        ComposeFoundationFlags.isNewContextMenuEnabled = false
        super.onCreate()

        // Create or obtain SharedPreferences for initialization
        val sp = getSharedPreferences("big_clicker", MODE_PRIVATE)
        sp.let {
            PrefsDelegate.preferences = it
        }

        ParseInitializer.initParse(this)

        ScriptImageCache.contextRef = WeakReference(this)

        //记录日志，写入最近修改的日志文件
        LogWriter.logFiles.also {
            it.add(File(getFilesDir().absolutePath + "/logs/clicker.log"))
            it.add(File(getFilesDir().absolutePath + "/logs/clicker1.log"))
            // lastModified is 0 for a missing file, so the newer existing log wins. For example,
            // clicker.log at 100 and clicker1.log at 200 picks clicker1.log; if neither file
            // exists, maxBy keeps the first, clicker.log.
            val logFile = it.maxBy { it.lastModified() }

            LogWriter.logFile = logFile

            if (!logFile.exists()) {
                logFile.parentFile?.mkdirs()
                logFile.createNewFile()
            }
            // The file is opened in append mode, so earlier entries in the chosen log are kept.
            val foStream = FileOutputStream(logFile, true)
            LogWriter.logWriter = OutputStreamWriter(foStream, Charsets.UTF_8)
        }

        AndroidUtils.contextRef = WeakReference(this)

        // The !! turns a missing AlarmManager into a NullPointerException that ends onCreate at
        // this point.
        AndroidUtils.alarmManager = getSystemService(AlarmManager::class.java)!!

        val app_id = resources.getString(R.string.UMENG_APP_ID)
        val channel_id = resources.getString(R.string.UMENG_CHANNEL)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        // Manual page mode is set before preInit, which receives the app and channel ids read from
        // string resources.
        UMConfigure.preInit(applicationContext, app_id, channel_id)

        val adActivityTracker = AdActivityTracker

        // 广告SDK初始化配置
        val startTimestamp = SystemClock.elapsedRealtime()
        val adController = AdCustomController()
        val adExtra = HashMap<String, Any>()
        // adExtra records two elapsed-realtime timestamps: one taken before the config is built
        // and one taken after com.lorradex.bbz.e.v(this) returns.
        adExtra["csj_b_st_ts"] = startTimestamp
        val adConfig = l4.m()
        adConfig.b_3 = true
        adConfig.d = adController
        adConfig.c = adExtra
        com.lorradex.bbz.e.v(this)
        adExtra["csj_c_i_ts"] = SystemClock.elapsedRealtime()
        l4.e0_2.a = adConfig
        // Reads the stored config back; if l4.e0_2.a is null here, an IllegalArgumentException
        // stops startup.
        val config = l4.e0_2.a ?: throw IllegalArgumentException("TTAdConfig is null, please check.")
        l4.g0_2.l(this)

        val tiktok: Boolean = com.lorradex.xn.c.v()

        // The config's extra map is searched for a "live_init" entry only when
        // com.lorradex.xn.c.v() returns false, and the entry is passed on only if its value is a
        // Map.
        if (!tiktok) {
            (config.c as HashMap<*, *>?)?.let {
                val liveConfig = it.get("live_init")
                if (liveConfig is Map<*, *>) {
                    com.lorradex.tul.s.v().v(liveConfig)
                }
            }
        }

        //检测隐私协议是否同意，同意后才进行初始化
        val preferences = this.getSharedPreferences("zalneBex", MODE_PRIVATE)
        // A missing flag counts as not agreed, so PrivacyInitializer.init runs only after the flag
        // has been stored as true.
        val privacy = preferences.getBoolean("isPrivacyAgreed", false)

        if (privacy) {
            PrivacyInitializer.init(this)
        }
        registerActivityLifecycleCallbacks(adActivityTracker)

    }


}
