/*
 * Renders the row for picking a shortcut's type: a caption that follows typeState, a drop-down
 * arrow icon, and a menu whose three items set typeState to 0, 1 or 2. The caller owns isExpanded
 * and opens the menu. This code only closes it, either on dismiss or after a choice.
 */
package app.shortcut

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun RowScope.DropdownMenuContent(
    editShortCutView: EditShortCutView,
    isExpanded: MutableState<Boolean>
) {
    // Any typeState value other than 0 or 1 falls into the else caption.
    Text(
        text = when (editShortCutView.viewModel.typeState.intValue) {
            0 -> ""
            1 -> ""
            else -> ""
        }
    )
    Icon(
        imageVector = Icons.Outlined.ArrowDropDown,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.outline
    )
    // Visibility is read from the shared isExpanded state, and a tap outside the menu sets it to
    // false.
    DropdownMenu(
        expanded = isExpanded.value,
        onDismissRequest = { isExpanded.value = false }
    ) {
        // Each item writes its index into typeState and then collapses the menu. Because the
        // caption reads typeState, it shows the new choice on the next composition.
        DropdownMenuItem(
            text = { Text(text = "") },
            onClick = {
                editShortCutView.viewModel.typeState.intValue = 0
                isExpanded.value = false
            }
        )
        DropdownMenuItem(
            text = { Text(text = "") },
            onClick = {
                editShortCutView.viewModel.typeState.intValue = 1
                isExpanded.value = false
            }
        )
        DropdownMenuItem(
            text = { Text(text = "") },
            onClick = {
                editShortCutView.viewModel.typeState.intValue = 2
                isExpanded.value = false
            }
        )
    }
}
