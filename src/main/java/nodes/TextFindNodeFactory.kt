/*
 * Builds a TextFindNode from a component, config and optional parent, in the Function3 form used
 * for node builders.
 */
package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object TextFindNodeFactory : Function3<NodeComponent, NodeConfig, Node?, TextFindNode> {
    override fun invoke(
        component: NodeComponent,
        config: NodeConfig,
        parent: Node?
    ): TextFindNode = TextFindNode(component, config, parent)
}
