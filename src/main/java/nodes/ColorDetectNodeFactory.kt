/*
 * Builds a ColorDetectNode from a component, config and optional parent. As a Function3 it can be
 * passed wherever a node builder function is expected.
 */
package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object ColorDetectNodeFactory : Function3<NodeComponent, NodeConfig, Node?, ColorDetectNode> {
    override fun invoke(
        component: NodeComponent,
        config: NodeConfig,
        parent: Node?
    ): ColorDetectNode = ColorDetectNode(component, config, parent)
}
