/*
 * Factory object, callable as a function, that creates a ComponentCallNode from a component, a
 * config and an optional parent node.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object ComponentCallNodeFactory : (ComponentNode, NodeConfig, Node?) -> ComponentCallNode {
    override fun invoke(c: ComponentNode, config: NodeConfig, p: Node?): ComponentCallNode = ComponentCallNode(c, config, p)
}
