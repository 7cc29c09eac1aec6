package app.editor.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The pieces the components dialog's tab row (EditorTabsContent) draws: the close icon of the error
 * bar and the two tab labels (tab 0 the components handed to the dialog, tab 1 the favourites).
 * Their compiled bodies are not in the tree; the labels are written from ComponentsDialog.
 */
object ComponentsTabLabels {
    @JvmField
    val iconButtonContent: @Composable () -> Unit = { Icon(Icons.Outlined.Close, contentDescription = null) }

    @JvmField
    val firstTabContent: @Composable ColumnScope.() -> Unit = { Text("组件") }

    @JvmField
    val secondTabContent: @Composable ColumnScope.() -> Unit = { Text("收藏") }
}
