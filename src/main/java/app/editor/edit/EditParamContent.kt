/*
 * Builds composable content for editing one parameter in three forms: plain text, expression text
 * held as a TextFieldValue, and a boolean switch. Each form reads its MutableState and passes
 * changes to a TextChangeHandler built from a numeric id, that same state and onChange. The
 * handler, not these functions, decides how the state and onChange are updated.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import settings.TextChangeHandler

internal fun editParamTextContent(
    label: String,
    onChange: (Any?) -> Unit,
    state: MutableState<String>,
): @Composable BoxScope.() -> Unit = {
    OutlinedTextField(
        value = state.value,
        onValueChange = TextChangeHandler(7, state, onChange),
        label = { Text(label) },
        prefix = ClassResolverContext.valuePrefixSlot,
        suffix = ClassResolverContext.valueSuffixSlot,
    )
}

/**
 * The expression form fills the width and uses the smaller bodySmall style. Its TextFieldValue
 * state carries the selection along with the text.
 */
internal fun editParamExpressContent(
    label: String,
    onChange: (Any?) -> Unit,
    state: MutableState<TextFieldValue>,
): @Composable BoxScope.() -> Unit = {
    OutlinedTextField(
        value = state.value,
        onValueChange = TextChangeHandler(2, state, onChange),
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodySmall,
        label = { Text(label) },
        prefix = ClassResolverContext.leadingSlot,
        suffix = ClassResolverContext.trailingSlot,
    )
}

/**
 * Lays out the label, the current value and the switch spread across a row that is at least the
 * size of a default text field.
 */
internal fun editParamSwitchContent(
    label: String,
    onChange: (Any?) -> Unit,
    state: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    var t: String
    Row(
        modifier = Modifier
            .defaultMinSize(
                minWidth = TextFieldDefaults.MinWidth,
                minHeight = TextFieldDefaults.MinHeight,
            )
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // t is reused for both text lines; here it holds the label followed by a colon.
        t = "$label:"
        Text(
            text = t,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The value text reads yes for true and no for false.
        t = if (state.value) "是" else "否"
        Text(text = t)
        // Toggles go through handler id 4.
        Switch(
            checked = state.value,
            onCheckedChange = TextChangeHandler(4, state, onChange),
            colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent),
        )
    }
}
