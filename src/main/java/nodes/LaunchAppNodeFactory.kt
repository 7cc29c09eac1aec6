package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * Implements Function3 with the same signature as the constructor, so the object can be passed
 * wherever a node constructor is expected.
 */
object LaunchAppNodeFactory : Function3<NodeComponent, NodeConfig, Node?, LaunchAppNode> {
    override fun invoke(
        component: NodeComponent,
        config: NodeConfig,
        parent: Node?
    ): LaunchAppNode = LaunchAppNode(component, config, parent)
}
