/*
 * A TextToolbar that draws no menu itself. showMenu stores the four requested actions and sets
 * shown, which status reports as Shown or Hidden. hide only clears shown. Because shown is Compose
 * state, readers recompose when the menu opens or closes.
 */
package app.ui.widgets

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

class DialogTextToolbar : TextToolbar {
    val shown = mutableStateOf(false)

    override val status: TextToolbarStatus
        get() = if (shown.value) {
            TextToolbarStatus.Shown
        } else {
            TextToolbarStatus.Hidden
        }

    override fun hide() {
        shown.value = false
    }


    /**
     * These keep their last values after hide(). A null means the text field did not offer that
     * action.
     */
    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        this.onCopy = onCopyRequested
        this.onPaste = onPasteRequested
        this.onCut = onCutRequested
        this.onSelectAll = onSelectAllRequested
        shown.value = true
    }
}
