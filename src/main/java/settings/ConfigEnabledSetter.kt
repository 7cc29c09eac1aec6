/*
 * Turns one of an editor dialog's three optional configs on or off. An existing config is copied
 * with only its enable flag changed, and a missing one is replaced by the definition's default.
 */
package settings

import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine

/**
 * Lambda：配置项启用状态变化回调。
 * kind 字段区分三种配置：0=重复, 1=延迟, 其他=超时。
 * 已有配置时只改启用状态，否则换成默认配置。
 */
class ConfigEnabledSetter(
    val editor: SettingDefaultsDialog,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        when (kind) {
            // Repeat is written through a setter, while delay and timeout go straight into their
            // state holders. A default from newConfig() is used as returned, without applying
            // enabled.
            0 -> editor.setRepeatConfig(editor.getRepeatConfig()?.copy(enable = enabled) ?: repeatDefine.newConfig())
            1 -> editor.delayState.value = editor.getDelayConfig()?.copy(enable = enabled) ?: delayDefine.newConfig()
            else -> editor.timeoutState.value = editor.timeoutState.value?.copy(enable = enabled) ?: timeoutDefine.newConfig()
        }
    }
}
