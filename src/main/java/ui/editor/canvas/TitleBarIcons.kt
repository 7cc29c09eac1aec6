/*
 * Keeps the editor title bar's button contents as composable lambda values in one object, so each
 * is built once and passed as a slot wherever a button needs it.
 */
package ui.editor.canvas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PictureInPicture
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Icons and labels of the editor's title bar buttons. */
object AssignExecutor {
    val editIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Edit, contentDescription = "编辑") }
    /**
     * The RowScope receiver lets the arrow and label sit side by side inside a button's row; the
     * arrow's description is null because the text beside it already names the button.
     */
    val backButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null)
        Text("返回脚本")
    }
    /**
     * Icon-only buttons carry a contentDescription so accessibility services can still announce
     * them.
     */
    val minimizeIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Remove, contentDescription = "最小化") }
    val floatingIcon: @Composable () -> Unit = { Icon(Icons.Outlined.PictureInPicture, contentDescription = "悬浮窗") }
    val closeIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Close, contentDescription = "关闭") }
}
