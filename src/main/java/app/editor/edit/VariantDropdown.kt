package app.editor.edit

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
import com.evdanix.app.zalnebex.core.node.ParamType

/**
 * The type button of the variable editor: "类型:", the current type and an arrow; the menu offers
 * every type but Any. Picking one sets the type, starts the value at that type's entry of [values]
 * (empty when it has none) and closes the menu.
 */
@Composable
internal fun VariantEditDialog.VariantDropdown(expanded: MutableState<Boolean>, values: Map<ParamType, String>) {
    Row(
        modifier = Modifier
            .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "类型:", color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodyMedium)
        Text(text = type.typeName, color = MaterialTheme.colorScheme.secondary)
        // The Box anchors the menu at the arrow.
        Box(contentAlignment = Alignment.TopStart) {
            Icon(Icons.Outlined.ArrowDropDown, contentDescription = null, tint = MaterialTheme.colorScheme.outline)
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                ParamType.entries.filter { it != ParamType.Any }.forEach { picked ->
                    DropdownMenuItem(
                        text = { Text(picked.typeName) },
                        onClick = {
                            typeState.value = picked
                            valueState.value = values[picked] ?: ""
                            expanded.value = false
                        },
                    )
                }
            }
        }
    }
}
