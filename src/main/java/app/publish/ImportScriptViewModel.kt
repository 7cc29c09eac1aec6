/*
 * Shows an import-script dialog on top of BaseDialog, with a single-line text field bound to
 * Compose state and a button whose click handler receives this view model. When the content first
 * enters composition, ScriptLoadCoroutine is started once with the same view model. Through that
 * reference it and ImportClickHandler can reach the text state, selectedPath, isProcessing, the IO
 * scope and the public repositories, publishInfo and forceImport.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.publish2.DialogController
import app.publish2.PublishRepository
import app.publish2.ScriptRepository
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.data.model.PublishInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ImportScriptViewModel(
    dialogRepo: DialogController,
    val publishRepo: PublishRepository,
    val scriptRepo: ScriptRepository,
    val publishInfo: PublishInfo,
    val forceImport: Boolean
) : BaseDialog(dialogRepo) {

    /**
     * Constant key and title strings, so every instance reports the same pair.
     */
    override fun getKey2(): String = "ImportScript"
    override fun getTitle(): String = "导入脚本"

    /**
     * Compose state for the field text: the field reads it through currentInputText and writes
     * each edit back, so every keystroke recomposes the field.
     */
    val inputText = mutableStateOf("")

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    val selectedPath = mutableStateOf<String?>(null)

    /**
     * A plain var, not Compose state, so changing it does not cause recomposition.
     */
    var isProcessing = false
    val scope = CoroutineScope(Dispatchers.IO)

    override fun getConfirmText(): String? = null

    @Composable
    override fun ColumnScope.ContentView() {

        // Runs once when the content enters the composition.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so recomposition does not restart it, and leaving the composition
            // cancels it.
            ScriptLoadCoroutine(this@ImportScriptViewModel)
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

            OutlinedTextField(
                value = currentInputText(),
                onValueChange = { inputText.value = it },
                label = { ImportScriptLabel() },
                trailingIcon = { ImportScriptTrailingIcon(this@ImportScriptViewModel) },
                supportingText = { ImportScriptSupportingText() },
                singleLine = true
            )

            // The handler is built inside the composable body, so each recomposition creates a new
            // instance.
            Button(
                onClick = ImportClickHandler(
                    this@ImportScriptViewModel
                ),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .width(200.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
            {
                LoadImportButtonContent()
            }

        }
    }

    fun currentInputText(): String {
        return inputText.value
    }

}
