/*
 * A dialog lists scripts and lets the user pick one, filtered by the text in selectedScript. That
 * text feeds a derived list of the scripts whose name contains it. While it is null every script
 * passes, because the filter then uses an empty string. The content shows a clear button when the
 * text is set, one row per matching script with a confirm button that passes the script to
 * ActionLambda, and a notice when nothing matches. The dialog closes on back press or on a tap
 * outside it.
 */
package app.editor.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.BaseDialogSpacer
import app.ui.widgets.ItemDivider
import com.evdanix.app.zalnebex.data.model.Script

/**
 * 选择脚本-弹窗
 */
class SelectScriptPage(
    dialogRepo: DialogController,
    scripts: List<Script>,
) : BaseDialog(dialogRepo) {

    override fun getKey2(): String? = "SelectScript"
    override fun getTitle(): String? = "选择脚本"
    override fun isDismissOnBack(): Boolean = true
    override fun isDismissOnOutside(): Boolean = true

    /**
     * Null means no filter. Any other value narrows the list and brings up the clear button.
     */
    val selectedScript = mutableStateOf<String?>(null)
    /**
     * derivedStateOf reruns the filter when selectedScript changes. The match is a case-sensitive
     * substring, so "log" keeps "login" but not "Login".
     */
    private val filteredScripts = derivedStateOf {
        scripts.filter { it.name.contains(selectedScript.value ?: "") }
    }

    @Composable
    override fun ColumnScope.ContentView() {
        Column(horizontalAlignment = Alignment.End) {
            // Once a name is picked an outlined "x" button shows here to clear it. With nothing
            // picked the text line shows instead.
            if (selectedScript.value != null) {
                // Setting the value back to null restores the full list on the next recomposition.
                OutlinedButton(
                    onClick = {
                        selectedScript.value = null
                    },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .defaultMinSize(20.dp, 24.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.outline,
                    ),
                    contentPadding = PaddingValues(8.dp, 4.dp),
                ) {
                    Text("x")
                }
            } else {
                BaseDialogSpacer {
                    Text(selectedScript.value.orEmpty())
                }
            }
            // Each row holds the name, the description and a confirm button, followed by a
            // divider.
            filteredScripts.value.forEach { script ->
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        script.name,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // weight(1f) gives the description the width left between name and button, and
                    // maxLines cuts it at two lines.
                    Text(
                        script.description,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.outline,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Picking a script returns it (ActionLambda kind 3: onDismiss).
                    Button(
                        onClick = {
                            ActionLambda(3, this@SelectScriptPage, script)()
                        },
                        modifier = Modifier.defaultMinSize(20.dp, 20.dp),
                        shape = RoundedCornerShape(4.dp),
                        contentPadding = PaddingValues(8.dp, 4.dp),
                    ) {
                        Text("√")
                    }
                }
                ItemDivider()
            }
            // The notice also shows when scripts itself is empty.
            if (filteredScripts.value.isEmpty()) {
                Text(
                    "没有符合条件的脚本",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = MaterialTheme.colorScheme.outline,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    /**
     * The getter always returns null.
     */
    val subtitle: String?
        get() = null
}
