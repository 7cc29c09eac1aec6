/*
 * Factory object, callable as a plain function, that builds an AssignExpressionNode from a
 * component, a config and an optional parent.
 */
package nodes

import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object AssignExpressionNodeFactory : (ComponentNode, NodeConfig, Node?) -> AssignExpressionNode {
    override fun invoke(c: ComponentNode, config: NodeConfig, p: Node?): AssignExpressionNode {
        return AssignExpressionNode(c, config, p)
    }
}
