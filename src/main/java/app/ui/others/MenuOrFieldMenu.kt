package app.ui.others

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The node bar's delete menu: the first item (removing only the node, its children taking its
 * place) follows [inputEnabled], the second (removing the node with its children) is always
 * enabled. Each item runs its action and closes the menu.
 */
@Composable
fun MenuOrFieldContent(
    on: MutableState<Boolean>,
    onDismiss: () -> Unit,
    doAction: () -> Unit,
    doWrapperAction: () -> Unit,
    inputEnabled: Boolean,
) = DropdownMenu(expanded = on.value, onDismissRequest = onDismiss) {
    DropdownMenuItem(
        text = { Text("仅删除该节点") },
        onClick = { doWrapperAction(); onDismiss() },
        enabled = inputEnabled,
    )
    DropdownMenuItem(
        text = { Text("删除该节点及子节点") },
        onClick = { doAction(); onDismiss() },
    )
}
