/*
 * Builds a FindColorNode from a component, config and optional parent. It is the builder for the
 * color-detection definition in ColorDetectDefines.
 */
package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object FindColorNodeFactory : Function3<NodeComponent, NodeConfig, Node?, FindColorNode> {
    override fun invoke(
        component: NodeComponent,
        config: NodeConfig,
        parent: Node?
    ): FindColorNode = FindColorNode(component, config, parent)
}
