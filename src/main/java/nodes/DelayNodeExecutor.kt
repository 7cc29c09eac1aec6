/*
 * Waits for the number of milliseconds in the "duration" input, and logs the wait first.
 */
package nodes

import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * 等待节点：等待特定时长，暂停时计时也暂停
 */
class DelayNodeExecutor(c: NodeComponent, config: NodeConfig, parent: Node?) : Node(c, config, parent) {
    override suspend fun onExecute() {
        // getLong converts the input's value, so 1500 gives a wait of 1.5 seconds.
        val duration = getLong(getInput("duration"))
        log(LogLevel.Normal) { "等待${duration}毫秒" }
        Delay(duration).await()
    }
}
