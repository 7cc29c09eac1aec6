/*
 * Provides one-argument callbacks chosen by kind. Kind 0 returns a ServiceEffectDisposer for a
 * DisposableEffect scope, kind 3 builds a Throttler from combined state, and every other kind
 * casts its argument to String and returns Unit.
 */
package app.clicker.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.unit.Dp
import app.clicker.control.Throttler
import com.evdanix.app.zalnebex.data.model.ControllerLocal
import com.evdanix.app.zalnebex.data.model.RecordStatus
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.data.model.UserSettings

/**
 * 按 [kind] 分派的单参数回调。
 * 其中 3 把服务状态、控制器位置、用户设置与录制状态合成为控制器的显示参数。
 */
class UiStateMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                o as DisposableEffectScope
                ServiceEffectDisposer()
            }
            3 -> {
                // The array order must be service status, controller position, settings, then
                // record status, or the casts fail.
                val values = o as Array<*>
                val status = values[0] as ServiceUIStatus
                val local = values[1] as ControllerLocal
                val settings = values[2] as UserSettings
                val recordStatus = values[3] as RecordStatus
                // sizeLevel acts as a percentage: at 50 the two sizes become 16 dp and 2 dp, and
                // an alpha of 80 becomes 0.8f.
                Throttler(
                    local.x,
                    local.y,
                    status.size.width,
                    status.size.height,
                    settings.alpha / 100.0f,
                    Dp(settings.sizeLevel / 100.0f * 32),
                    Dp(settings.sizeLevel / 100.0f * 4),
                    recordStatus.isRecording
                )
            }
            else -> {
                o as String
                Unit
            }
        }
    }
}
