/*
 * Suspending ClickerService helpers. One waits for overlay permission before opening the main
 * screen, and the other starts OCR loading on the main thread once the native libraries and models
 * are present.
 */
package ui.alarm

import android.provider.Settings
import com.evdanix.app.zalnebex.MainActivity
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.delay
import app.util.ActivityLauncher
import app.util.OcrManager
import app.util.ShareLambda
import app.util.AndroidUtils.withMainContext

/**
 * 等待用户授予悬浮窗权限
 */
suspend fun ClickerService.waitForOverlayPermission() {

    delay(3000L)

    // 循环等待权限被授予（每800毫秒检查一次）
    do {
        // The first check runs 3.8 s after the call. If permission is never granted, the loop
        // keeps suspending until cancelled.
        delay(800L)
    } while (!Settings.canDrawOverlays(this))

    if (ClickerService.showMainOnStart) {
        ActivityLauncher.launchActivity(this, MainActivity::class.java)
    }
}

suspend fun ClickerService.loadOcrWhenReady() {
    if (OcrManager.loading) return

    if (!(OcrManager.nativeLibsReady(this)&&OcrManager.modelsReady(this))) return

    // The loading flag is set only after this main-thread call returns.
    withMainContext(ShareLambda(2, this))

    OcrManager.loading = true
}
