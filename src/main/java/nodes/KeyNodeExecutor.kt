/*
 * Performs the system action numbered by the "key" input through GestureUtil, and logs whether it
 * succeeded.
 */
package nodes

import app.syveria.LogLevel
import app.util.GestureUtil
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * 操作设备节点：执行所选的系统操作（返回、桌面、任务栏……）或震动、提示音
 */
class KeyNodeExecutor(c: NodeComponent, config: NodeConfig, parent: Node?) : Node(c, config, parent) {
    override suspend fun onExecute() {
        val key = getInt(getInput("key"))
        val success = GestureUtil.performSystemAction(key)
        // The same result sets the log's success flag and picks the description text.
        log(LogLevel.Simple, success, DeviceOperationDescription(success, key))
    }
}
