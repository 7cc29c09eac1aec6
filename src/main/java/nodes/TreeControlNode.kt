/*
 * Pauses, stops or finishes a tree, with the action picked by the integer "type" input. The "main"
 * input chooses between the main tree and the current tree. Before acting, the node logs the
 * action's display name, falling back to a placeholder when ScriptControlNodes.scriptCtrlOptions
 * has no entry for the code.
 */
package nodes

import app.syveria.LogLevel
import app.node.ComponentNode
import app.util.GestureUtil
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * 脚本控制节点
 */
class TreeControlNode(c: ComponentNode, config: NodeConfig, p: Node?) : Node(c, config, p) {
    override suspend fun onExecute() {
        val action = getInt(getInput("type"))
        val name = ScriptControlNodes.scriptCtrlOptions[action] ?: "未知操作"
        // The "main" input must resolve to a boolean; a null result throws.
        val useMainScript = getBool(getInput("main"))!!
        log(
            LogLevel.Simple,
            msg = StatusMessage(name, useMainScript, 2)
        )

        val context = if (useMainScript) {
            // 使用主树
            mainTree
        } else {
            // 使用当前树
            tree
        }

        // 0 pauses, 1 stops at once and 2 finishes. Any other code, such as 5, is first logged
        // under the placeholder name and then raises an error.
        when (action) {
            0 -> {
                context.pause()
            }

            1 -> {
                // 立即停止
                context.stopped = true
                context.rootComponent.node?.cancel()
                GestureUtil.stopRingtoneAndClick()
            }

            2 -> {
                context.finish()
            }

            else -> {
                error("未知操作：$action")
            }
        }
    }
}
