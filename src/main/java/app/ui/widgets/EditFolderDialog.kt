package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.SuspendTask
import app.publish2.DialogController
import app.publish2.FolderRepository
import com.evdanix.app.zalnebex.data.model.Folder
import data.ScriptRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog that creates a script folder (分类) when folder is null and renames it (name and icon)
 * otherwise. The saved folder goes back to the caller as the dialog's result. An existing folder
 * can also be deleted from here (the cancel button, "删除"): only an empty one, after a confirmation.
 */
class EditFolderDialog(
    dialogRepo: DialogController,
    val folder: Folder?,
    val scriptRepo: ScriptRepository,
    val folderRepo: FolderRepository,
) : BaseDialog(dialogRepo) {
    override fun getTitle(): String = if (folder == null) "新建分类" else "编辑分类"
    override fun getConfirmText(): String = if (folder == null) "新建" else "修改"
    override fun getCancelText(): String? = if (folder == null) null else "删除"
    override fun getKey2(): String = "EditFolderDialog"

    /** At most 16 characters: longer input is cut. */
    @JvmField val nameState = mutableStateOf(folder?.name ?: "")
    @JvmField val iconState = mutableStateOf(folder?.icon ?: "")
    val icon: String get() = iconState.value

    @Composable
    override fun ColumnScope.ContentView() {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OutlinedTextField(
                nameState.value,
                { nameState.value = if (it.length > 16) it.substring(0, 16) else it },
                modifier = Modifier.width(OutlinedTextFieldDefaults.MinWidth),
                label = { Text("分类名称") },
                trailingIcon = {
                    IconButton(onClick = { nameState.value = "" }) {
                        Icon(Icons.Outlined.Cancel, contentDescription = null)
                    }
                },
                singleLine = true
            )
            // Disabled so a tap reaches the clickable modifier and opens the icon picker; its
            // disabled colors are reset so it does not look greyed out.
            OutlinedTextField(
                value = iconState.value,
                onValueChange = { },
                modifier = Modifier
                    .width(OutlinedTextFieldDefaults.MinWidth)
                    .clickable {
                        SelectFolderIconDialog(dialogRepo, iconState.value)
                            .show({ iconState.value = it as String }, fullScreen)
                    },
                enabled = false,
                readOnly = true,
                label = { Text("分类图标") },
                placeholder = { Text("请选择") },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = LocalContentColor.current,
                    disabledBorderColor = MaterialTheme.colorScheme.outline,
                    disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
            )
        }
    }

    /** Confirm: creates the folder, or writes the new name and icon of the given one. */
    override fun onLoad() {
        val name = nameState.value
        val icon = iconState.value
        if (name.isBlank()) {
            showError("分类名称不能为空")
            return
        }
        dialogRepo.launchWithText(CoroutineScope(Dispatchers.IO), "保存中...") {
            val result = if (folder == null) {
                folderRepo.createFolder(name, icon)
            } else {
                folderRepo.updateFolder(folder.id, name, icon)
            }
            withContext(Dispatchers.Main) {
                if (result.success) {
                    dialogRepo.showToast(if (folder == null) "新建分类成功" else "修改分类成功", true)
                    onDismiss?.invoke(result.data as? Folder ?: folder?.copy(name = name, icon = icon))
                } else {
                    showError(result.message ?: if (folder == null) "新建分类失败" else "修改分类失败")
                }
            }
        }
    }

    /** Cancel ("删除", shown only for an existing folder): asks to delete it. */
    override fun onShow() {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { confirmDelete(scope) }
    }

    /**
     * Refuses a folder that still holds scripts, else asks for a confirmation whose deletion runs
     * in [scope] (SuspendTask kind 19, then settings.SwitchAction kind 6).
     */
    suspend fun confirmDelete(scope: CoroutineScope) = SuspendTask(this, scope, 19).invoke(null)

    /** Deletes the folder (after confirmDelete's confirmation) and closes the dialog on success. */
    suspend fun deleteFolder() {
        val result = folderRepo.deleteFolder(folder!!.id)
        withContext(Dispatchers.Main) {
            if (result.success) {
                dialogRepo.showToast("删除分类成功", true)
                dismiss()
            } else {
                showError(result.message ?: "删除分类失败")
            }
        }
    }
}
