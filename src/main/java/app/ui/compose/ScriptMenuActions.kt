package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.Script

/** A menu item whose label is one of the shared label lambdas of [HeaderComposables]. */
@Composable
fun DropdownMenuItem(text: ComposableLambda, onClick: () -> Unit, enabled: Boolean = true) {
    androidx.compose.material3.DropdownMenuItem(
        text = { text.invoke(currentComposer, 0) },
        onClick = onClick,
        enabled = enabled
    )
}

/** A script menu item's click: closes the menu, then hands the script to [action]. */
class ArgEditDialog(
    private val action: (Script) -> Unit,
    private val script: Script,
    private val expanded: (Boolean) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        expanded(false)
        action(script)
    }
}

/** The script menu's "详情" click: closes the menu and opens the script's market detail page. */
class ScriptImportConfirm(
    private val script: Script,
    private val navController: NavHostController,
    private val expanded: (Boolean) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        expanded(false)
        navController.navigate("scriptDetail/${script.publishInfoId}")
    }
}

/** Label of the disabled button of the script in use. */
val activeButtonContent: @Composable RowScope.() -> Unit = { Text("使用中") }

/** Label of the button that selects an idle script. */
val idleButtonContent: @Composable RowScope.() -> Unit = { Text("使用") }

/** The script row's menu icon, white on the selected row's green. */
@Composable
fun ScriptMenuIcon(selected: Boolean) {
    Icon(Icons.Filled.MoreVert, contentDescription = null, tint = if (selected) Color.White else MaterialTheme.colorScheme.onSurface)
}

/**
 * Text colour of a script row: white on the selected row, the error colour for an expired script
 * ([overTime] true), else the normal colour; a null [overTime] is the description's dimmer colour.
 */
@Composable
fun Boolean.instance(overTime: Boolean?): Color = when {
    this -> Color.White
    overTime == true -> MaterialTheme.colorScheme.error
    overTime == null -> MaterialTheme.colorScheme.outline
    else -> MaterialTheme.colorScheme.onSurface
}
