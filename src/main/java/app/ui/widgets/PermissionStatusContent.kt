package app.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Labels of the service-window buttons of [PermissionsStatus]. */
object PermissionStatusContent {
    val openServiceUIButton: @Composable RowScope.() -> Unit = { Text("开启") }
    val closeServiceUIButton: @Composable RowScope.() -> Unit = { Text("关闭") }
}

/** The divider under the name callers use with the compiler's changed flags still attached (ignored). */
@Composable
fun SpaceDivider.drawHorizontalDivider(modifier: Modifier, changed: Int) = drawHorizontalDivider(modifier)
