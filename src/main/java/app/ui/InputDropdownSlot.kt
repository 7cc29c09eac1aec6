package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The options button of InputValue: "[name]:", the name of the option whose value is
 * [inputValue] (or "请选择"), and an arrow opening the menu of [dropdownItems] (option name to
 * value). Picking one stores its value, reports it to [onValueChange] and closes the menu.
 */
@Composable
fun ComposeSlotLambda(
    name: String,
    dropdownItems: Map<*, *>,
    inputValue: MutableState<String>,
    expanded: MutableState<Boolean>,
    onValueChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .defaultMinSize(TextFieldDefaults.MinWidth, TextFieldDefaults.MinHeight)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "$name:", color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodyMedium)
        // The first option whose value reads as the current text names it.
        val current = dropdownItems.entries.firstOrNull { it.value.toString() == inputValue.value }?.key?.toString()
        if (!current.isNullOrEmpty()) Text(current)
        else Text("请选择", color = MaterialTheme.colorScheme.outline)
        Box(contentAlignment = Alignment.TopStart) {
            Icon(Icons.Outlined.ArrowDropDown, contentDescription = null, tint = MaterialTheme.colorScheme.outline)
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                dropdownItems.forEach { (label, value) ->
                    DropdownMenuItem(
                        text = { Text(label.toString()) },
                        onClick = {
                            inputValue.value = value.toString()
                            onValueChange(value.toString())
                            expanded.value = false
                        },
                    )
                }
            }
        }
    }
}
