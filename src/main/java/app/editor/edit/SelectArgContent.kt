/*
 * Builds the select-type control of a script argument: a row with a label, the name of the type
 * currently chosen on an EditArg, and an arrow with a dropdown listing every type from
 * EditScriptArgs. Both composables share one MutableState<Boolean> that holds whether the menu is
 * open. The menu reads it, and both dismissing the menu and picking an item set it back to false.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
 * Content of the select-type dropdown menu: one [DropdownMenuItem] per entry of
 * [EditScriptArgs.selectTypes]. Picking an item selects it on [editArg] and closes the menu.
 */
@Composable
internal fun ColumnScope.SelectArgContent(
    argState: EditScriptArgs,
    editArg: EditArg,
    selectedState: MutableState<Boolean>,
) {
    // Items appear in the order of selectTypes, and an empty list gives a menu with no entries.
    // select runs before the menu is closed.
    argState.selectTypes.forEach { type ->
        DropdownMenuItem(
            text = { Text(type.showName) },
            onClick = {
                editArg.select(type)
                selectedState.value = false
            },
        )
    }
}

/**
 * Content of the select-type button: the label, the currently selected type, and a
 * drop-down arrow that anchors the menu shown while [selectedState] is true.
 */
@Composable
internal fun RowScope.SelectArgButtonContent(
    editArg: EditArg,
    selectedState: MutableState<Boolean>,
    argState: EditScriptArgs,
) {
    // The row takes at least the text-field minimum width and height, and SpaceBetween spreads
    // label, type name and arrow across that width.
    Row(
        modifier = Modifier
            .defaultMinSize(TextFieldDefaults.MinWidth, TextFieldDefaults.MinHeight)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed label in the secondary color with the smaller bodyMedium style.
        Text(
            "\u9009\u9879:",
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The name comes from selectedType(), read each time this composable runs.
        Text(
            editArg.selectedType().showName,
            color = MaterialTheme.colorScheme.secondary,
        )
        // Wrapping the arrow and the menu in one Box anchors the popup to the arrow's position.
        Box {
            Icon(
                Icons.Outlined.ArrowDropDown,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.outline,
            )
            DropdownMenu(
                expanded = selectedState.value,
                onDismissRequest = { selectedState.value = false },
            ) {
                // The same selectedState is passed down so that a pick closes this menu.
                SelectArgContent(argState, editArg, selectedState)
            }
        }
    }
}
