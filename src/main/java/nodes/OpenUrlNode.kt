/*
 * Checks that the text looks like a full URL, then opens it with an ACTION_VIEW intent started
 * through the service.
 */
package nodes

import android.content.Intent
import android.net.Uri
import app.syveria.LogLevel
import app.util.GestureUtil
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import java.util.regex.Pattern

/**
 * 打开网址
 */
class OpenUrlNode(
    component: NodeComponent, config: NodeConfig, parent: Node?
) : Node(component, config, parent) {
    override suspend fun onExecute() {
        val url = getText(getInput("url"))
        val pattern = Pattern.compile("^[a-zA-Z]+://\\S+$")
        val matcher = pattern.matcher(url)
        if (!matcher.matches()) {
            throw IllegalStateException("网址格式错误（${url}），请填写完整的网址url")
        }
        log(LogLevel.Simple) { "打开网址(${url})" }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK lets the view activity start outside an existing activity task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        GestureUtil.requireService().startActivity(intent)
    }
}
