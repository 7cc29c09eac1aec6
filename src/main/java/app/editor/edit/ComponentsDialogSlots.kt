package app.editor.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose2.ButtonLabelLambda

/** Fixed pieces of ComponentsDialog's rows: the close button's text and the error field's label and icon. */
object ComponentsDialogSlots {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("x") }
    val fieldLabel: @Composable () -> Unit = { Text("错误信息") }
    val fieldLeadingIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Info, contentDescription = null) }
}

/** Draws the tab row content of EditorTabsContent from Kotlin, in the caller's composition. */
@Composable
operator fun EditorTabsContent.invoke() {
    invoke(currentComposer, 0)
}

/** Draws a ButtonLabelLambda label from Kotlin, in the caller's composition. */
@Composable
internal operator fun ButtonLabelLambda.invoke(scope: RowScope) {
    Content(scope)
}
