/*
 * Factory object, callable as a function of component, config and parent, that returns a new
 * FindImageNode built from them.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object ParamNodeFactory : (ComponentNode, NodeConfig, Node?) -> FindImageNode {
    override fun invoke(c: ComponentNode, config: NodeConfig, p: Node?): FindImageNode = FindImageNode(c, config, p)
}
