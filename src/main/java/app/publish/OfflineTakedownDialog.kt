/*
 * Dialog that collects a reason for taking a publish offline and sends it, with the detail id, to
 * the publish repository. The typed text lives in Compose state so the field and its length
 * counter recompose while typing; onLoad reads that same state to decide whether to send.
 */
package app.publish

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.publish2.DialogController
import app.publish2.PublishRepository
import app.ui.widgets.BaseDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineTakedownDialog(
    dialogRepo: DialogController,
    private val detailId: String,
    private val publishRepo: PublishRepository,
) : BaseDialog(dialogRepo) {
    /**
     * Fixed to true, so the label and warning always use the takedown wording and the report
     * wording is never shown.
     */
    private val isTakedown = true
    private val dialogKey = "offlineDialog"
    private val title = "下线发布"
    private val confirmText = "确定"

    /**
     * Starts empty on each new dialog instance; the trailing text shows its length, e.g. "12"
     * after twelve characters.
     */
    private val reason = mutableStateOf("")

    @Composable
    override fun ColumnScope.ContentView() {
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            label = { Text(if (isTakedown) "下线原因" else "举报理由") },
            trailingIcon = { Text("${reason.value.length}") },
            maxLines = 3
        )
        Text(
            text = "注意：请给出详细${if (isTakedown) "下线原因" else "举报理由"}！",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }

    override fun onLoad() {
        // isBlank also rejects whitespace-only input, so a reason of three spaces shows the error
        // toast and returns before any request is made.
        if (reason.value.isBlank()) {
            dialogRepo.showToast("未填写下线原因", true)
            return
        }

        // The request runs on the main dispatcher in a new scope, and the value returned by
        // offlinePublish is not read here.
        CoroutineScope(Dispatchers.Main).launch {
            publishRepo.offlinePublish(detailId, reason.value)
        }
    }

    override fun getConfirmText(): String = confirmText
    override fun getKey2(): String = dialogKey
    override fun getTitle(): String = title
}
