/*
 * Renders a type picker for an edit argument: a row with a label, the argument's current type name
 * and a drop-down arrow, plus a menu of parameter types. Both overloads share one MutableState
 * flag. The row reads it to open the menu, and the menu items and dismiss handler receive it. The
 * row overload builds its menu by calling the column overload.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ActionLambda
import com.evdanix.app.zalnebex.core.node.ParamType

// Menu items: one entry per parameter type, except Any.
@Composable
fun ColumnScope.TypeSelectorLambda(arg: EditArg, types: Map<*, *>, expanded: MutableState<Boolean>) {
    // Iterates in the enum's declaration order, so the menu lists types in that order.
    for (type in ParamType.entries) {
        if (type != ParamType.Any) {
            DropdownMenuItem(
                text = { ParamTypeItemContent(type) },
                onClick = remember(arg, type, types) {
                    // Keyed on arg, type and types, so the click handler is rebuilt with the new
                    // values whenever any of them changes.
                    ActionLambda(arg, type, types, expanded, 13)
                },
            )
        }
    }
}

// Button content: shows the current type and the drop-down menu to change it.
@Composable
fun RowScope.TypeSelectorLambda(arg: EditArg, expanded: MutableState<Boolean>, types: Map<*, *>) {
    Row(
        modifier = Modifier
            .defaultMinSize(
                minWidth = TextFieldDefaults.MinWidth,
                minHeight = TextFieldDefaults.MinHeight,
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "\u7c7b\u578b:",
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Reads arg.type on each recomposition, so it shows whatever type the argument currently
        // holds.
        Text(
            text = arg.type.typeName,
            color = MaterialTheme.colorScheme.secondary,
        )
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.outline,
            )
            // Sits in the Box with the icon so the menu anchors there. Its content runs in
            // ColumnScope and passes arguments as (arg, types, expanded), which resolves to the
            // column overload that builds the items.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember { DismissLambda(expanded, 10) },
                content = { TypeSelectorLambda(arg, types, expanded) },
            )
        }
    }
}
