/*
 * Passes the "text" input and the "insert" flag to GestureUtil.setTextInClip. It logs the request
 * first, then logs the call's boolean result as success or failure.
 */
package nodes

import app.syveria.LogLevel
import app.node.ComponentNode
import app.util.GestureUtil
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * 文本操作
 */
class InsertTextNode(c: ComponentNode, config: NodeConfig, p: Node?) : Node(c, config, p) {
    override suspend fun onExecute() {
        val text = getText(getInput("text"))
        // The "insert" input must resolve to a boolean; a null result throws here.
        val insert = getBool(getInput("insert"))!!
        log(
            LogLevel.Normal,
            msg = StatusMessage(insert, text)
        )
        val result = GestureUtil.setTextInClip(insert, text)
        log(
            LogLevel.Simple,
            isSuccess = result,
            msg = TextActionMessage(insert, result, text)
        )
    }
}
