/*
 * Composite node whose execution starts its child nodes through asyncChildren and then waits for
 * all of them to finish with awaitAll.
 */
package nodes

import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ColorDetectNode(
    component: NodeComponent,
    config: NodeConfig,
    parent: Node?,
) : CompositeNode(component, config, parent) {

    override suspend fun onExecute() {
        // 并行启动子节点，并等待全部完成
        val children = coroutineScope { asyncChildren(this) }
        children.awaitAll()
    }
}
