/*
 * Shows a dialog that edits one shortcut window by reading and writing the states held by the
 * ShortCutView it receives. When ContentView enters composition it starts a coroutine once. It
 * then lays out two CopyPasteBox rows, a size slider, an alpha slider, and a button row for the
 * repeat-tap setting. Each slider shows the view's float state directly and sends drags to a
 * ShortCutInputCallback that is remembered for this dialog. The dialog closes on a back press or
 * on a touch outside it.
 */
package app.shortcut

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import app.publish2.DialogController
import app.overlay.ActionCoroutine

class EditShortCutView(
    dialogController: DialogController,
    val view: ShortCutView
) : BaseDialog(dialogController) {
    /** The shortcut window being edited: its label, size, alpha and mode states. */
    val viewModel: ShortCutView get() = view

    /**
     * The key is the companion constant, so every instance of this dialog returns the same value.
     */
    override fun getKey2(): String = shortcutName

    override fun getTitle(): String = "编辑快捷按钮"

    override fun getConfirmText(): String?
        = null

    /**
     * flagOne is a private constant set to true, so this always returns true.
     */
    override fun isDismissOnOutside(): Boolean
        = flagOne

    override fun isDismissOnBack(): Boolean
        = true

    @Composable
    override fun ColumnScope.ContentView() {
        // Keyed on Unit, the effect starts once when ContentView enters composition and does not
        // restart on recomposition. The remembered ActionCoroutine serves as its suspend block and
        // is cancelled when the content leaves composition.
        LaunchedEffect(Unit, remember(this@EditShortCutView) { ActionCoroutine(this@EditShortCutView, null, 8) })

        // The two boxes differ only in the index, 0 or 1, passed to CopyPasteBoxContent.
        CopyPasteBox(child = { CopyPasteBoxContent(this@EditShortCutView, 0) })

        CopyPasteBox(child = { CopyPasteBoxContent(this@EditShortCutView, 1) })

        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "大小：",
                modifier = Modifier
                    .width(60.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            // The slider is controlled, so the thumb shows sizeState and drags reach the state
            // only through the index 1 callback. That callback is remembered, so recompositions
            // reuse one instance. The track spans 0.6 to 1.5.
            Slider(
                value = view.sizeState.floatValue,
                onValueChange = remember(this@EditShortCutView) { ShortCutInputCallback(this@EditShortCutView, 1) },
                valueRange = 0.6f..1.5f,
            )
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "透明度：",
                modifier = Modifier.width(60.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            // This row follows the size row with callback index 2, and its track spans 0.0 to 1.0,
            // so full transparency is reachable.
            Slider(
                value = view.alphaState.floatValue,
                onValueChange = remember(this@EditShortCutView) { ShortCutInputCallback(this@EditShortCutView, 2) },
                valueRange = 0.0f..1.0f,
            )
        }
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 lets this label take the leftover width and pushes the button to the
            // end of the row, unlike the fixed 60 dp labels above.
            Text(
                text = "再次点击：",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            // The flag starts false and survives recomposition. The click sets it, and
            // DropdownMenuContent receives the same state object, so both share one flag.
            val expanded = remember { mutableStateOf(false) }
            OutlinedButton(
                onClick = {
                    expanded.value = true
                },
                content = { DropdownMenuContent(
                    this@EditShortCutView,
                    expanded
                ) }
            )
        }
    }

    companion object {
        /**
         * This public constant is also what getKey2 returns.
         */
        const val shortcutName = "EditShortCut"

        private val flagOne = true
    }


}
