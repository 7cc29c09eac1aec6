/*
 * Loads each component emitted by the editing flow into the view model. It clears the save flag,
 * stamps the run time, and replaces the variants and images with the component's; a null component
 * leaves both empty. It reopens the canvas node only when the node's encoding differs, then
 * refreshes whatever node is current.
 */
package app.editor

import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.core.node.NodeConfig

internal class ApplyComponentCoroutine(
    private val editor: EditorViewModel
) : suspend (Component?) -> Unit {
    override suspend fun invoke(comp: Component?) {
        with(editor) {
            val imgCache = this.images
            this.needsSave = false
            this.lastRunTime = System.currentTimeMillis()
            this.variants.clear()
            comp?.variants?.let { this.variants.addAll(it) }
            imgCache.clear()
            comp?.images?.let { imgCache.addAll(it) }
            
            // Reopen the node when the component's stored node differs from the one being edited
            if (getCurrentNode()?.config?.encode() != comp?.node) {
                loading.value = false
                // A null component decodes from an empty string, and a null decode result opens no
                // node.
                val result = NodeConfig.decode(comp?.node ?: "")
                if (result == null) {
                    openNode(null, false)
                } else {
                    val result2 = FlowNode(result, this::getComponent)
                    openNode(result2, false)
                }
            }
            getCurrentNode()?.let { it.refresh() }
        }
    }
}
