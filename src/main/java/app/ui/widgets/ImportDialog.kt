/*
 * Shows a dialog that imports a shared script by its share code. When the content first composes,
 * a LaunchedEffect runs worker once, and worker starts the import task only for a non-empty code.
 * While currentComponent stays null the content offers one outlined button. Once the component is
 * set, that button is replaced by a name field bound to inputText. Every button hands the dialog
 * and a kind number to ScriptImportAction, and the bottom kind-1 button is enabled only while a
 * component is present.
 */
package app.ui.widgets

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.publish2.DialogController
import app.publish2.ScriptRepository
import app.publish2.ScriptShareManager
import com.evdanix.app.zalnebex.data.model.ScriptComponent
import com.evdanix.app.zalnebex.data.model.ShareScript

class ImportDialog(
    dialogRepo: DialogController,
    val shareScriptRepo: ScriptShareManager,
    val scriptRepo: ScriptRepository,
    val activity: Activity,
    private val shareCode: String,
) : BaseDialog(dialogRepo) {
    /**
     * Reading it before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedShareScript: ShareScript

    private val name = "ImportDialog"
    private val importLabel = "\u5bfc\u5165\u811a\u672c"
    private val cancelLabel = "\u53d6\u6d88"

    /**
     * Both are Compose snapshot state, so writes from the import task or the text field recompose
     * ContentView; the null start of currentComponent selects the button branch below.
     */
    var inputText by mutableStateOf("")
    var currentComponent by mutableStateOf<ScriptComponent?>(null)

    override fun getKey2(): String = name

    /** Fetches the shared script of [shareCode] and fills the component and the name field. */
    private suspend fun worker() { if (shareCode.isNotEmpty()) ImportScriptTask(this, shareCode)() }

    /**
     * Passes false to onDismiss; the !! throws NullPointerException if onDismiss is still null
     * here.
     */
    override fun onShow() {
        onDismiss!!.invoke(false)
    }

    /**
     * The component to import, or null while none is set.
     */
    fun getSelectedComponent(): ScriptComponent? {
        return currentComponent
    }

    @Composable
    override fun ColumnScope.ContentView() {
        // Keyed on Unit, so the effect runs once per entry into composition and is not restarted
        // by recompositions from inputText or currentComponent changes.
        LaunchedEffect(Unit) {
            worker()
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Null keeps the kind-0 button and any non-null component shows the name field; with
            // an empty shareCode worker does nothing, so only another caller setting
            // currentComponent leaves this branch.
            if (getSelectedComponent() == null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedButton(
                        onClick = ScriptImportAction(this@ImportDialog, 0),
                        contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
                    ) {
                        Text(text = "жЄЇТќ░уј»тбЃ", color = MaterialTheme.colorScheme.outline)
                    }
                }
            } else {
                // Each keystroke writes inputText through onValueChange; the trailing button
                // passes kind 2, and the red supporting text warns that a script can run
                // differently across device resolutions.
                OutlinedTextField(
                    value = inputText,
                    onValueChange = { inputText = it },
                    label = { Text(text = "脚本名称") },
                    trailingIcon = {
                        TextButton(onClick = ScriptImportAction(this@ImportDialog, 2)) {
                            Text(text = "×")
                        }
                    },
                    supportingText = { Text("注意：由于设备分辨率不同，相同脚本在不同设备上的表现不尽相同，可能会出现运行差异。", color = MaterialTheme.colorScheme.error) },
                    singleLine = true,
                )
            }
            val buttonModifier = Modifier.padding(top = 20.dp).width(200.dp)
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            )
            // Reads the same condition as the branch above on every recomposition, so it turns on
            // as soon as currentComponent becomes non-null.
            Button(
                onClick = ScriptImportAction(this@ImportDialog, 1),
                modifier = buttonModifier,
                enabled = getSelectedComponent() != null,
                colors = buttonColors,
            ) {
                Text(text = "тЙци▓при")
            }
        }
    }

    override fun getTitle(): String = importLabel

    override fun getConfirmText(): String? = null

    override fun getCancelText(): String = cancelLabel
}
