/*
 * Factory object, callable as a function, that creates an InsertTextNode from a component, a
 * config and an optional parent.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object InsertTextNodeFactory : (ComponentNode, NodeConfig, Node?) -> InsertTextNode {
    override fun invoke(c: ComponentNode, config: NodeConfig, p: Node?): InsertTextNode = InsertTextNode(c, config, p)
}
