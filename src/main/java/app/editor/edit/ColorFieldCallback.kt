package app.editor.edit

import androidx.compose.ui.focus.FocusState
import common.parseColor

/**
 * Per-swatch callback of [SelectColor].
 *
 * - kind 0: focus handler; when the field gains focus it becomes the selected swatch and the
 *   picker shows its color.
 * - other kinds: text handler; a parseable color updates the swatch and the picker, and the
 *   text is stored either way.
 */
internal class ColorFieldCallback(
    private val owner: SelectColor,
    private val index: Int,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must receive a FocusState and other kinds a String, or the cast throws
                // ClassCastException. Losing focus changes nothing.
                val focusState = value as FocusState
                if (focusState.isFocused) {
                    owner.selectedIndex.intValue = index
                    owner.pickerState.update(owner.colors[owner.selectedIndex.intValue])
                }
            }
            else -> {
                val text = value as String
                val color = parseColor(text)
                // Unparseable text leaves the swatch color and picker unchanged but is still
                // stored, so partial input stays editable.
                if (color != null) {
                    owner.colors[index] = color
                    owner.pickerState.update(color)
                }
                owner.texts[index] = text
            }
        }
    }
}
