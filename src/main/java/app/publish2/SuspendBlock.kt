/*
 * Holds suspend helpers that each work on an object passed in. One clears a repository's keyed
 * caches. Another saves a copy of a component from a dialog and reports it back. The last collects
 * one of several flows into a shared channel while counting down those still running.
 */
package app.publish2

import app.editor.EditCallback
import com.evdanix.app.zalnebex.data.model.Component
import app.editor.edit.ComponentsDialog
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

class SuspendBlock {
    suspend fun resetCaches(receiver: PublishRepository, key: String?) {
        val map = receiver.cacheByKey
        // 只有未指定 key 时才重置并清空全部缓存
        if (key != null) {
            return
        }
        // Each cache is reset before the map is cleared, so no entry leaves the map without its
        // reset having run.
        for (entry in map.entries) {
            entry.value.reset()
        }
        map.clear()
    }

    suspend fun copyComponent(
        dialog: ComponentsDialog,
        name: String,
        component: Component,
        index: Int
    ) {
        val onConfirm: EditCallback = dialog.onConfirm
        val outputs = dialog.componentRepo.saveComponent(
            name,
            component.description,
            component.node,
            component.variants,
            component.exports,
            component.outputs,
            component.markers,
            component.images,
            component.isFav
        )
        // On failure the save result is shown through the dialog's toast helper. A non-favourite
        // copy goes to onConfirm with position index + 1, e.g. 3 gives 4. A favourite copy calls
        // onConfirm with all nulls.
        if (!outputs.success) {
            dialog.toastUtil.showError(
                outputs,
                "复制组件失败",
                null as String?
            )
        } else if (!component.isFav) {
            onConfirm.invoke(
                null as Component?,
                outputs.data!!,
                index + 1
            )
        } else {
            onConfirm.invoke(
                null as Component?,
                null as Component?,
                null as Int?
            )
        }
    }

    suspend fun collectAll(
        flows: Array<Flow<Any?>>,
        index: Int,
        remaining: AtomicInteger,
        channel: vd.h_2
    ) {
        try {
            flows[index].collect(xd.k_2(channel, index))
        } finally {
            // remaining counts collectors still running. Because it is decremented in finally, the
            // collector that finishes last, even by exception or cancellation, is the only one to
            // call p(null) on the channel.
            if (remaining.decrementAndGet() == 0) {
                channel.p(null)
            }
        }
    }
}
