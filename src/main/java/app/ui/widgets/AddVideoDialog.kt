/*
 * Collects a video link in a text field and, when the confirm action fires, resolves it in the
 * background. A successful result is stored in parsedUrl, and a failure is reported through the
 * error dialog. BaseDialog.show wires the confirm action to onLoad and copies the title, confirm
 * text and dismiss flags set here into the DialogState it queues.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.publish2.DialogController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddVideoDialog(dialogRepo: DialogController) : BaseDialog(dialogRepo) {
    private val title = "添加视频"
    private val confirmText = "添加视频"

    private val dismissOnBack = true
    private val dismissOnOutside = true

    /**
     * This holds the raw field text, and onLoad trims it before resolving, so surrounding spaces
     * never reach getVideoUrl.
     */
    val urlInput = mutableStateOf("")
    val parsedUrl = mutableStateOf("")

    @Composable
    override fun ColumnScope.ContentView() {
        OutlinedTextField(
            value = urlInput.value,
            onValueChange = remember(this@AddVideoDialog) { { value: String -> urlInput.value = value } },
            label = { Text("trl_3") },
            placeholder = { Text("trl_4") },
            trailingIcon = {
            }
        )
    }

    override fun isDismissOnOutside(): Boolean = dismissOnOutside

    override fun getConfirmText(): String = confirmText

    override fun getTitle(): String? {
        return title
    }

    override fun isDismissOnBack(): Boolean = dismissOnBack

    override fun onLoad() {
        // The block runs in a fresh scope on Dispatchers.IO. Only the error path switches to Main
        // before showing its dialog.
        dialogRepo.launchWithText(CoroutineScope(Dispatchers.IO), "解析中...") {
            AppRepository.getVideoUrl(urlInput.value.trim()).onSuccess {
                parsedUrl.value = it
            }.onFailure {
                withContext(Dispatchers.Main) {
                    showError("trl_7: ${it.message}")
                }
            }
        }
    }
}
