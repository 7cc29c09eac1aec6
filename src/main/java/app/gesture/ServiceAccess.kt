package app.gesture

import app.ads2.AdHelper
import app.overlay.FloatingWindow
import app.publish2.AppStateHolder
import com.evdanix.app.zalnebex.services.ClickerService

/** The service's state holder and overlay host under the getter names GestureModeController uses. */
internal fun ClickerService.getStatusRepo(): AppStateHolder = statusRepo
internal fun ClickerService.getUi(): AdHelper = ui

/** The editor window (AdHelper mode 4 keeps it in vaidCache), hidden while a gesture is recorded. */
internal val AdHelper.overlay: FloatingWindow get() = vaidCache as FloatingWindow
