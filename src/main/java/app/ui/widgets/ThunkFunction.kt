/*
 * Packs many small actions into one function object. ThunkFunction casts target to the type its
 * kind expects, then returns a value it reads, the target itself, or Unit after a side effect.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableFloatState

import app.ads2.AdHelper
import app.publish2.AppStateHolder
import app.editor.FlowNode
import app.overlay2.MarkerType
import app.overlay2.MarkerViewModel
import app.editor.edit.EditComponentDialog
import app.editor.edit.SelectAppPage
import app.shortcut.EditShortCutView

import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.services.ClickerService

import java.io.IOException
import java.security.cert.X509Certificate

import okhttp3.Handshake


class ThunkFunction(
    val target: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // If target has the wrong type for its kind, the cast throws ClassCastException.
        return when (kind) {
            0 -> ((target as AdHelper).progress as MutableFloatState).floatValue
            1 -> {
                (target as CallbackHolder).callback.invoke()
                Unit
            }
            // Kind 2 is true when no dialog is open. Kind 12 below returns the opposite, for the
            // service reached through the marker view model.
            2 -> (target as ClickerService).dialogRepo.dialogs.isEmpty()
            // Kinds 3, 7 and 11 were copies of okio, Compose and okhttp internals; no caller in the app builds them.
            4 -> target
            5 -> (target as Handshake).peerCertificates.map {
                it as X509Certificate
            }
            // Flips the flag. The assignment makes the lambda, and so this branch, yield Unit.
            6 -> (target as FlowNode).let { it.enabledFlag = !it.enabledFlag }
            8 -> {
                (target as AppStateHolder).isEditorVisible = false
                Unit
            }
            9 -> {
                (target as EditComponentDialog).markers.add(MarkerKeys(MarkerType.None, "", ""))
                Unit
            }
            10 -> {
                (target as SelectAppPage).query.value = ""
                Unit
            }

            12 -> (target as MarkerViewModel).let {
                !it.repository.service.dialogRepo.dialogs.isEmpty()
            }

            else -> (target as EditShortCutView).view.state.isEdit
        }
    }
}
