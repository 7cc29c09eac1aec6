/*
 * Builds a GestureNode2 from a component, config and optional parent, in the Function3 form used
 * for node builders.
 */
package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

object GestureNode2Factory : Function3<NodeComponent, NodeConfig, Node?, GestureNode2> {
    override fun invoke(
        component: NodeComponent,
        config: NodeConfig,
        parent: Node?
    ): GestureNode2 = GestureNode2(component, config, parent)
}
