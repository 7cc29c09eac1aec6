package app.ui.others

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button labels of [ScreenContentLambda2]. */
object ScreenContentButtons {
    /** The permission prompt's button (kind 2): opens the permission window. */
    val errorButtonContent: @Composable RowScope.() -> Unit = { Text("去授权") }
    /** Kind 3's top-bar button. */
    val previewButtonContent: @Composable RowScope.() -> Unit = { Text("预览") }
    /** The other kinds' top-bar button. */
    val componentButtonContent: @Composable RowScope.() -> Unit = { Text("确定") }
}
