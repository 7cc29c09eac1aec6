/*
 * Serves as two HSV color picker callbacks, chosen by _id. Id 0 draws the selector mark on a
 * DrawScope; any other id takes a ColorSelection and stores its color in the shared SelectColor
 * state.
 */
package app.editor.edit

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.callbacks.ColorSelection
import app.ui.widgets.ColorPickerWidgets

class HsvPickerLambda(
    private val state: SelectColor,
    private val _id: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (_id) {
            0 -> {
                // The argument must be a DrawScope here, otherwise the cast throws.
                val scope = it as DrawScope
                val picker = state.picker
                // Selector mark contrasts with the selected color.
                ColorPickerWidgets.drawSelector(
                    scope,
                    if (picker.selectedColor.value.luminance() <= 0.5f) Color.White else Color.Black,
                    picker.selectedPoint.value,
                    scope.run { 16.dp.toPx() },
                    scope.run { 1.dp.toPx() },
                )
            }
            else -> {
                val selection = it as ColorSelection
                // Only selections made by the user are written back; other selections leave the
                // state unchanged.
                if (selection.fromUser) {
                    state.updateColor(selection.color)
                }
            }
        }
    }
}
