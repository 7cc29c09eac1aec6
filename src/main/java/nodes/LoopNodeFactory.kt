/*
 * Factory object, callable as a function, that creates a LoopNode from a component, a config and a
 * parent.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object LoopNodeFactory : (ComponentNode, NodeConfig, Node?) -> LoopNode {
    override fun invoke(c: ComponentNode, config: NodeConfig, p: Node?): LoopNode = LoopNode(c, config, p)
}
