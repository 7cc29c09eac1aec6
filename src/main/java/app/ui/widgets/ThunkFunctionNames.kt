package app.ui.widgets

import app.editor.FlowNode
import app.publish2.AppStateHolder
import app.publish2.DialogController

/** Holder of a plain callback ([ThunkFunction] kind 1 runs it). */
class CallbackHolder(val callback: () -> Unit)

/** The dialogs queued for display (the overlay shows nothing else while one is queued). */
val DialogController.dialogs get() = dialogState

/** A node's enabled flag under the name [ThunkFunction] kind 6 toggles. */
var FlowNode.enabledFlag: Boolean
    get() = isEnabledFlag
    set(value) = setEnabledFlag(value)

/** Whether the floating editor is shown; [ThunkFunction] kind 8 hides it. */
var AppStateHolder.isEditorVisible: Boolean
    get() = editorFlow.value.isVisible
    set(value) = setEditorVisible(value)

/** The edit mode of a shortcut's floating button, read as a plain flag ([ThunkFunction] kind 13). */
class ShortCutEditState(private val shortCut: com.evdanix.app.zalnebex.data.model.ShortCut) {
    val isEdit: Boolean get() = shortCut.isEdit.value
}

val app.shortcut.ShortCutView.state: ShortCutEditState get() = ShortCutEditState(shortCut)
