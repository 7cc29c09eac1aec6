/*
 * Runs its children one after another, starting the first one unconditionally. Before each later
 * child it waits out any pause, and it ends once the node is no longer running, the stopped flag
 * is set, or the children run out.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * 依次执行子节点，暂停时等待，停止或者执行完毕后结束
 */
class LoopNode(c: ComponentNode, config: NodeConfig, p: Node?) : CompositeNode(c, config, p) {
    /**
     * Cleared at the start of every execution, so a stop left over from an earlier run does not
     * end this one.
     */
    var stopped = false

    override suspend fun onExecute() {
        stopped = false
        val it = children.iterator()
        if (it.hasNext()) {
            // 第一次需要先执行
            it.next().execute()
            // 后面每一次都不会直接执行，而当没有暂停和运行中的休息的时候才执行
            while (!stopped) {
                if (isPaused) {
                    // Suspends until the pause is lifted; after that, the isRunning check decides
                    // whether to continue.
                    pausedDeferred?.await()
                }
                if (isRunning) {
                    if (it.hasNext()) {
                        it.next().execute()
                    } else {
                        break
                    }
                } else {
                    break
                }
            }
        }
    }
}
