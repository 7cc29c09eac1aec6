/*
 * Builds SwipeNode2 instances from the node constructor's three arguments, with one shared
 * instance exposed as FACTORY, a static field for Java callers through @JvmField.
 */
package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

class SwipeNodeFactory2 : (NodeComponent, NodeConfig, Node?) -> SwipeNode2 {
    override fun invoke(c: NodeComponent, config: NodeConfig, parent: Node?): SwipeNode2 {
        return SwipeNode2(c, config, parent)
    }

    companion object {
        @JvmField
        val FACTORY = SwipeNodeFactory2()
    }
}
