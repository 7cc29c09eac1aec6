/*
 * Builds a MultiColorNode from the component, config and optional parent node it is invoked with,
 * passing all three through unchanged.
 */
package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object MultiColorNodeFactory : Function3<NodeComponent, NodeConfig, @UnsafeVariance Node?, Node> {
    override fun invoke(
        scope: NodeComponent,
        config: NodeConfig,
        parent: Node?
    ) = MultiColorNode(
        scope,
        config,
        parent
    )

}
