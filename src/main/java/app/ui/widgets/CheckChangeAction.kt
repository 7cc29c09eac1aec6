package app.ui.widgets

import app.editor.edit.NodeEditDialog
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine

/**
 * The switches of [NodeEditDialog]. Kind 17 is the node's enable switch (checked means enabled, so
 * the node's disable flag is the inverse); kinds 18, 19 and 20 turn the delay, timeout and repeat
 * decorator on or off. [config] is the decorator's current config; a node without one starts from
 * the define's new config. The node is re-checked and the script saved after each change.
 */
class CheckChangeAction(
    private val kind: Int,
    private val config: Any?,
    private val owner: NodeEditDialog,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        val node = owner.state
        when (kind) {
            17 -> {
                node.config.disable = !checked
                node.disabledState.value = !checked
            }
            18 -> node.setDelayConfig(((config as DelayConfig?) ?: delayDefine.newConfig()!!).copy(enable = checked))
            19 -> node.setTimeoutConfig(((config as TimeoutConfig?) ?: timeoutDefine.newConfig()!!).copy(enable = checked))
            20 -> node.setRepeatConfig(((config as RepeatConfig?) ?: repeatDefine.newConfig()!!).copy(enable = checked))
        }
        owner.viewModel.updateNodeDisplay(node, true, false, false)
        owner.viewModel.refresh()
    }
}
