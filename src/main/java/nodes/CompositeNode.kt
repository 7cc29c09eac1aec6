/*
 * Base for nodes that have children. The children are built from the config when this node is
 * constructed, can be started together in a caller's scope, and receive this node's cancel, pause
 * and resume.
 */
package nodes

import app.node.ComponentNode
import app.node.NodeRegistry
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * 含子节点的节点：按配置构建子节点，并把取消、暂停、恢复传给子节点
 */
abstract class CompositeNode(c: ComponentNode, config: NodeConfig, p: Node?) : Node(c, config, p) {
    /** 子节点，按配置顺序构建，父节点为本节点 */
    val children: List<Node> = config.children?.map { NodeRegistry.buildNode(c, it, this) } ?: emptyList()

    /** 在给定作用域中同时启动所有子节点 */
    fun asyncChildren(scope: CoroutineScope): List<Deferred<Unit>> = children.map { scope.async { it.execute() } }

    /**
     * Each signal reaches the children in the order they were built, and each child then handles
     * its own subtree.
     */
    override fun onCancel() {
        children.forEach { it.cancel() }
    }

    override fun onPause() {
        children.forEach { it.pause() }
    }

    override fun onResume() {
        children.forEach { it.resume() }
    }
}
