/*
 * Renders one of three Compose pieces chosen by variant: a button, a full-width text field row, or
 * a switch, all bound to the same MutableState. The text field row builds its trailing content by
 * invoking a variant 0 instance over the same state and callback, so the row nests the button.
 * Button clicks and switch toggles go through handler objects built from state and onValueChange.
 */
package app.ui.others

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.ClickActionHandler
import settings.TextChangeHandler

/**
 * Shared composable content: [variant] 0 is the search button, 1 the search field row,
 * any other value a settings switch.
 */
class ComposeContentLambda(
    val variant: Int,
    val state: MutableState<*>,
    val onValueChange: Function1<*, *>,
) {
    /**
     * Leaves out the variant, which defaults to 1, the text field row.
     */
    constructor(state: MutableState<*>, onValueChange: Function1<*, *>) : this(1, state, onValueChange)

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                val modifier = Modifier.padding(end = 4.dp)
                // The handler is keyed on onValueChange, so it is rebuilt only when a different
                // callback is passed.
                val onClick = remember(onValueChange) { ClickActionHandler(3, state, onValueChange) }
                Button(onClick = onClick, modifier = modifier, content = SearchLambdas.buttonContent)
            }
            1 -> {
                val modifier = Modifier.fillMaxWidth().height(48.dp)
                // Here state must hold a String; a null or non-String value makes the cast throw.
                val value = state.value as String
                // Typing writes the new text straight into state rather than calling
                // onValueChange, and this lambda is kept across recompositions because remember
                // has no keys.
                val onTextChange = remember { { text: String? -> (state as MutableState<String?>).value = text } }
                SearchTextField(
                    modifier,
                    value,
                    onTextChange,
                    SearchLambdas.fieldContent,
                    { ComposeContentLambda(0, state, onValueChange)() },
                    CircleShape,
                )
            }
            else -> {
                // In the switch branch, state must hold a non-null Boolean.
                val checked = state.value as Boolean
                val colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent)
                // As with the button, the toggle handler is rebuilt only when onValueChange
                // changes.
                val onCheckedChange = remember(onValueChange) { TextChangeHandler(0, state, onValueChange) }
                Switch(checked, onCheckedChange, colors = colors)
            }
        }
    }
}
