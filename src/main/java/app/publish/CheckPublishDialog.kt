/*
 * A review dialog for the item named by detailId lets the user choose pass (1) or fail (-1) from a
 * dropdown and asks for a reason when failing. resultState and reasonState are fields of the
 * dialog instance, so they outlive recompositions of ContentView and are what onLoad reads. onLoad
 * checks that a failing review has a reason. It then starts a main-dispatcher coroutine that sends
 * the choice through publishRepo.serviceCheckDo, shows the returned message as a toast and
 * dismisses the dialog.
 */
package app.publish

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.BaseDialog
import app.publish2.DialogController
import app.publish2.PublishRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckPublishDialog(
    dialogRepo: DialogController,
    val detailId: String,
    private val publishRepo: PublishRepository
) : BaseDialog(dialogRepo) {
    override fun getKey2(): String = dialogTag
    override fun getTitle(): String = title

    override fun getConfirmText(): String = confirmText

    private val dialogTag = "CheckPublishDialog"

    private val title = "审核发布"
    private val confirmText = "确定"

    //审核结果 (1 = pass, -1 = fail)
    private val resultState = mutableIntStateOf(1)
    /**
     * Holds the failure reason. It is only shown when resultState is -1, but it keeps its text if
     * the user switches back to pass, and onLoad sends it with either result.
     */
    private val reasonState = mutableStateOf("")

    @Composable
    override fun ColumnScope.ContentView() {
        // The menu's open flag is remembered locally, so it resets when ContentView leaves
        // composition, unlike the result and reason fields.
        val showResultSelectState = remember { mutableStateOf(false) }
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // A tap anywhere on the bordered row opens the menu. Picking an item or
                        // dismissing the menu closes it again.
                        showResultSelectState.value = true
                    }
                    .border(1.dp, MaterialTheme.colorScheme.outline)
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = resultState.intValue.let {
                        // Any value other than 1 shows the failure label, which matches onLoad's
                        // test of != 1.
                        if (it == 1) "审核通过" else "审核失败"
                    },
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.primary
                )
                Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                    Icon(
                        Icons.Outlined.ArrowDropDown,
                        contentDescription = null
                    )
                }
            }
            DropdownMenu(
                expanded = showResultSelectState.value,
                onDismissRequest = { showResultSelectState.value = false }) {
                // Each item writes its code and closes the menu, so 1 and -1 are the only values
                // this UI sets.
                DropdownMenuItem(
                    text = { Text("审核通过") },
                    onClick = {
                        resultState.intValue = 1
                        showResultSelectState.value = false
                    })
                DropdownMenuItem(
                    text = { Text("审核失败") },
                    onClick = {
                        resultState.intValue = -1
                        showResultSelectState.value = false
                    })
            }
        }

        // The reason field appears only for a failing review. Choosing pass hides it without
        // clearing reasonState.
        if (resultState.intValue == -1) {
            OutlinedTextField(
                value = reasonState.value,
                onValueChange = { reasonState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                label = { Text("审核失败原因") },
                trailingIcon = {
                    IconButton(onClick = { reasonState.value = "" }) {
                        Icon(Icons.Outlined.Clear, contentDescription = null)
                    }
                },
                maxLines = 3
            )
        }

        // This warning is always shown under the selector, in the theme's error colour and small
        // body text.
        Text(
            text = "注意：审核前请先试用脚本，确保正常运行不会出现程序崩溃，同时请仔细检查脚本，避免出现色情、暴力、有损用户利益等内容，如果审核失败，请给出具体的失败原因",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }

    override fun onLoad() {
        // A failing review with a reason of "  " is blank, so a toast is shown and the method
        // returns: nothing is sent and the dialog stays open. A pass skips this check even when
        // the reason is empty.
        if (resultState.intValue != 1 && reasonState.value.isBlank()) {
            ToastUtil.show("审核失败原因未填写！", true)
            return
        }
        // After the call returns, the response message is toasted with result.isFailure as its
        // flag, and the dialog is dismissed whether the request failed or not.
        CoroutineScope(Dispatchers.Main).launch {
            val result = publishRepo.serviceCheckDo(detailId, resultState.intValue, reasonState.value)
            ToastUtil.show(result.msg, result.isFailure)
            dismiss()
        }
    }
}
