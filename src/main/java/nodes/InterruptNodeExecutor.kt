/*
 * Sets stopped on the nearest enclosing LoopNode, and logs a failure when no ancestor is one.
 */
package nodes

import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * 中断节点：中断父级中最近的一个顺序执行；该顺序执行若有重复，下一次从头执行
 */
class InterruptNodeExecutor(c: NodeComponent, config: NodeConfig, parent: Node?) : Node(c, config, parent) {
    override suspend fun onExecute() {
        var node = parent
        // The walk starts at the direct parent, so the node itself never matches. The first
        // LoopNode found is the one stopped, and outer loops are left alone.
        while (node != null && node !is LoopNode) node = node.parent
        if (node == null) {
            log(LogLevel.Simple, false) { "没有可中断的顺序执行" }
            return
        }
        node.stopped = true
        log(LogLevel.Simple, true) { "中断顺序执行" }
    }
}
