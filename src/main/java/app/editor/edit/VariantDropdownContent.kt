/*
 * Draws the type picker of a variant edit dialog: a row that shows the current type with a
 * dropdown arrow, and a menu that lists the parameter types. Both composables share the expanded
 * state; the menu reads it to show itself, and dismissing or choosing an item sets it to false.
 * Choosing a type writes that type, and its value from paramTypes, through state.r().
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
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

class VariantDropdownContent(
        private val state: VariantEditDialog,
        private val paramTypes: Map<ParamType, Any?>,
        private val expanded: MutableState<Boolean>,
    ) {

    /**
     * The RowScope argument is never read; it only tells this overload apart from the column one.
     */
    @Composable
    fun ContentView(scope: RowScope) {
        val r = state.r()
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight)
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "类型:",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(text = r.typeName, color = MaterialTheme.colorScheme.secondary)
            Box(contentAlignment = Alignment.TopStart) {
                Icon(
                    Icons.Outlined.ArrowDropDown,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.outline
                )
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // Inside DropdownMenu, this is a ColumnScope, so the call goes to the column
                    // overload below and does not recurse.
                    ContentView(this)
                }
            }
        }
    }

    @Composable
    fun ContentView(scope: ColumnScope) {
        // Every entry except ParamType.Any becomes an item, in declaration order.
        val types = ParamType.entries
        types.forEach { type ->
            if (type != ParamType.Any) {
                // A type with no key in paramTypes sets the value to null, and the menu closes
                // only after both writes.
                DropdownMenuItem(
                    text = {
                        ParamTypeItemContent(type)
                    },
                    onClick = {
                        state.r().type = type
                        state.r().value = paramTypes[type]
                        expanded.value = false
                    },
                )
            }
        }
    }

}
