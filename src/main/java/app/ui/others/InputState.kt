/*
 * Bundles a text field's label, placeholder and keyboard type as one value.
 */
package app.ui.others

import androidx.compose.ui.text.input.KeyboardType

data class InputState(
    val label: String,
    val placeholder: String,
    val keyboardType: KeyboardType,
)
