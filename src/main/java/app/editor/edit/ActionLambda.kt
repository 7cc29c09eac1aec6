package app.editor.edit

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import app.clicker.control.Throttler
import app.editor.NodeEditState
import app.expression.eval.VariantConfig
import app.overlay2.AreaMarkOverlay
import app.overlay2.PositionMark
import com.evdanix.app.zalnebex.data.model.Script
import java.io.IOException
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

/**
 * The kind picks which action runs, and target and argument are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException only when invoked.
 */
class ActionLambda(val kind: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val page = target as SelectImageDialog
            val hovered = argument as MutableState<Boolean>
            hovered.value = false
            page.selectedComponent.value = page.mainScript
            Unit
        }
        1 -> {
            val page = target as SelectImageDialog
            val item = argument as String
            // onConfirm gets the images left once this one is deleted, before the item is
            // removed from both lists.
            page.onConfirm.invoke(page.currentComponent, page.availableImages.filter { it != item })
            page.selectedImages.remove(item)
            page.availableImages.remove(item)
            Unit
        }
        2 -> {
            val page = target as SelectScriptPage
            val items = argument as List<Script>
            // A null or empty filter returns the full list. Matching is case-sensitive, so "ab"
            // matches "xaby" but not "XABY".
            page.selectedScript.value?.let { filter ->
                if (filter.isNotEmpty()) {
                    items.filter { script ->
                        script.name.contains(filter, false) ||
                            script.description.contains(filter, false)
                    }
                } else {
                    items
                }
            } ?: items
        }
        3 -> {
            val page = target as SelectScriptPage
            val script = argument as Script
            // Throws if onDismiss is null.
            page.onDismiss!!.invoke(script)
            Unit
        }
        4 -> {
            val panel = target as NodeEditState
            // A null variant passes a null type to the dialog as well.
            val variant = argument as VariantConfig?
            val dialog = VariantEditDialog(
                panel.dialogRepo,
                variant,
                panel.pickerState,
                variant?.type,
            )
            dialog.show(VariableSelectCallback(panel, variant, 0), panel.fullScreen)
            Unit
        }
        /* Kinds 5 to 7 were OkHttp's HTTP/2 connection tasks, a library copy R8 merged in; nothing
           builds them, so their arms are cut.
        5 -> {
            val http2 = target as Http2Connection
            val channel = argument as Http2Stream
            try {
                http2.listener.onStream(channel)
            } catch (error: IOException) {
                TaskLogger.instance.log("Http2Connection.Listener failure for ${http2.connectionName}", 4, error)
                try {
                    channel.close(ErrorCode.PROTOCOL_ERROR, error)
                } catch (ignored: IOException) {
                    Unit
                }
            }
            Unit
        }
        6 -> {
            val holder = target as ConnectionHolder
            val settings = argument as Settings2
            val merged = Ref.ObjectRef<Settings2>()
            val http2 = holder.connection as Http2Connection
            var streams: Array<Http2Stream>? = null
            val delta: Long
            // Merge the peer's new settings and grow every open stream's window by the change.
            synchronized(http2.writer) {
                synchronized(http2) {
                    val previous = http2.peerSettings
                    val combined = Settings2()
                    // The new settings are merged after the previous ones, on a fresh object.
                    combined.merge(previous)
                    combined.merge(settings)
                    merged.element = combined
                    // Converted to Long before subtracting. Example: previous 65535 and new 131070
                    // give a delta of 65535, and a negative delta shrinks every window.
                    delta = combined.initialWindowSize().toLong() - previous.initialWindowSize()
                    if (delta != 0L && !http2.streams.isEmpty()) {
                        // Streams are snapshotted under the lock so their windows can be adjusted
                        // after it is released.
                        streams = http2.streams.values.toTypedArray()
                    }
                    // peerSettings is published before the listener callback is queued, so the
                    // callback never runs ahead of it.
                    http2.peerSettings = merged.element
                    http2.settingsQueue.execute(
                        "${http2.connectionName} onSettings",
                        0L,
                        ActionLambda(7, http2, merged),
                    )
                }
                try {
                    // The writer lock is still held here, so no other write can interleave before
                    // the settings are applied.
                    http2.writer.applySettings(merged.element)
                } catch (error: IOException) {
                    http2.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, error)
                }
            }
            // Each window is updated under its own stream lock. Waiters are woken only when the
            // window grew.
            streams?.forEach { stream ->
                synchronized(stream) {
                    stream.windowSize += delta
                    if (delta > 0L) {
                        (stream as Object).notifyAll()
                    }
                }
            }
            Unit
        }
        7 -> {
            val http2 = target as Http2Connection
            val settings = argument as Ref.ObjectRef<Settings2>
            http2.listener.onSettings(http2, settings.element)
            Unit
        }
        */
        8 -> {
            val rect = target as IntRect
            val mark = argument as AreaMarkOverlay
            // An overlay that is not visible, or whose rect is unchanged, is not repositioned.
            if (rect != mark.rect && mark.composeView.visibility == View.VISIBLE) {
                mark.updatePosition()
            }
            Unit
        }
        9 -> {
            val mark = target as PositionMark
            // A null point differs from any non-null offset, so it still triggers an update.
            val point = argument as IntOffset?
            if (point != mark.offset &&
                mark.view.visibility == View.VISIBLE) {
                mark.updatePosition()
            }
            Unit
        }
        10 -> {
            val throttler = target as Throttler
            val action = argument as () -> Unit
            // While busy, the action is dropped, not queued.
            if (!throttler.busy) {
                action()
                Unit
            } else {
                Unit
            }
        }
        else -> {
            // The remaining kind was androidx.window's reflection check, a library copy R8 merged in;
            // nothing builds them, so their body is cut.
            /*
            // Every kind not listed above lands here, so the target must be a Class and the
            // argument a Method.
            val clazz = target as Class<*>
            val method = argument as Method
            ReflectionUtils.a(clazz, method)
            */
            throw IllegalStateException("ActionLambda kind $kind")
        }
    }
}
