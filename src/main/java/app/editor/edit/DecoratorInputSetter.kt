package app.editor.edit

import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine

/**
 * The confirm callback of the decorator input dialog ([ArgRowUi.showInputRow]): the chosen text
 * goes into the field of [node]'s delay, timeout or repeat config named by [input]'s key. A node
 * without that config starts from the define's new config, and only the matching field changes.
 * The node is re-checked and the script saved for every key, even one that matches no field.
 */
internal fun decoratorInputSetter(
    node: FlowNode,
    def: DecoratorDefine<*>,
    input: NodeInputDefine,
    model: ScriptEditorViewModel,
): (Any?) -> Unit = { chosen ->
    val value = chosen as String
    when (def) {
        delayDefine -> {
            val old = node.delayConfig ?: delayDefine.newConfig() as DelayConfig
            when (input.key) {
                "preDelay" -> node.setDelayConfig(old.copy(preDelay = value))
                "postDelay" -> node.setDelayConfig(old.copy(postDelay = value))
            }
        }
        timeoutDefine -> {
            val old = node.timeoutConfig ?: timeoutDefine.newConfig() as TimeoutConfig
            if (input.key == "timeout") node.setTimeoutConfig(old.copy(timeout = value))
        }
        repeatDefine -> {
            val old = node.repeatConfig ?: repeatDefine.newConfig() as RepeatConfig
            when (input.key) {
                "times" -> node.setRepeatConfig(old.copy(times = value))
                "interval" -> node.setRepeatConfig(old.copy(interval = value))
                "until" -> node.setRepeatConfig(old.copy(until = value))
                "once" -> node.setRepeatConfig(old.copy(once = value))
            }
        }
    }
    model.updateNodeDisplay(node, true, false, false)
    model.refresh()
}
