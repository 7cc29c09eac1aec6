package app.ui.others

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The "more" button of the profile title bar ([MenuLambda] of kind 1): the icon, and while
 * [expanded] is true a menu whose one item ([MenuLambda] of kind 0) signs out through [onClick].
 */
@Composable
fun MoreMenuContent(expanded: MutableState<Boolean>, onClick: () -> Unit) {
    Icon(Icons.Filled.MoreVert, contentDescription = null)
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        MenuLambda(0) {
            expanded.value = false
            onClick()
        }.ContentView(this)
    }
}

/** Label of the profile menu's sign-out item. */
object NodeBarMenuContent {
    val menuItemLambda: @Composable () -> Unit = { Text("退出登录") }
}
