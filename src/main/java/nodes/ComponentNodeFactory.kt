/*
 * Factory object, callable as a function of component, config and parent, that returns a new
 * OpenUrlNode built from them.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object ComponentNodeFactory : (ComponentNode, NodeConfig, Node?) -> OpenUrlNode {
    override fun invoke(c: ComponentNode, config: NodeConfig, p: Node?): OpenUrlNode = OpenUrlNode(c, config, p)
}
