/*
 * Factory object, callable as a function, that creates a TreeControlNode from a component, a
 * config and a parent.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object TreeControlNodeFactory : (ComponentNode, NodeConfig, Node?) -> TreeControlNode {
    override fun invoke(c: ComponentNode, config: NodeConfig, p: Node?): TreeControlNode = TreeControlNode(c, config, p)
}
