/*
 * A dialog that creates a new script or edits an existing script's name, description and folder.
 * Each field starts from the constructor argument, then from the script being edited, then from a
 * default, and ContentView edits it. onLoad validates the fields and starts saveScript on an IO
 * coroutine, with or without a loading dialog. saveScript rejects a name already used in the
 * chosen folder. It then either creates the script and marks it as selected, or moves the script
 * and updates its main component remotely and in both caches, and in both cases reports through
 * onSaved.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.parse.ParseObject
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.getNameWithIcon
import com.evdanix.app.zalnebex.data.parse.ParseComponent
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.setDescription
import app.publish2.setName
import app.publish2.setSelectedId
import data.ScriptRepository
import data.TaskUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.node.NodeRegistry
import util.updateWhere
import java.util.regex.Pattern

class EditScriptDialog(
    dialogRepo: DialogController,
    private val script: Script?,
    val scriptRepo: ScriptRepository,
    val folderRepo: FolderRepository,
    private val localSettingsRepo: LocalSettingsStore,
    name: String? = null,
    description: String? = null
    ) : BaseDialog(dialogRepo) {
    override fun getTitle(): String = if (script == null) "新建脚本" else "编辑脚本"
    override fun getConfirmText(): String = if (script == null) "新建" else "修改"
    /**
     * Set before validation and cleared when validation or the save fails, so a repeated confirm
     * while a save is under way returns early.
     */
    var isSubmitting = false

    /**
     * A passed-in name wins over the edited script's name. For a new script with neither,
     * uniqueScriptName builds a name from the base text and the current script list.
     */
    private var name by mutableStateOf(
        name ?: script?.name ?: ScriptRepository.uniqueScriptName("新脚本", scriptRepo.scriptListFlow.value)
    )

    private var description by mutableStateOf(description ?: script?.description ?: "")

    /**
     * Uses the edited script's folder when it is among the loaded folders, and otherwise the
     * current folder value, which may be null; onLoad refuses to save in that case.
     */
    private var folder by mutableStateOf(folderRepo.folders.value.find { it.id == script?.folderId }
        ?: scriptRepo.currentFolderFlow.value)

    override fun getKey2(): String {
        return "EditScriptDialog"
    }

    @Composable
    override fun ColumnScope.ContentView() {
        val folders by folderRepo.folders.collectAsState()
        // The flag is kept as a MutableState object, not only as a delegate, so the new-folder
        // action gets the same state that the dropdown reads.
        val menuOpen = remember { mutableStateOf(false) }
        var expended by menuOpen
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OutlinedTextField(
                name,
                { name = it },
                modifier = Modifier.width(OutlinedTextFieldDefaults.MinWidth),
                label = { Text("名称") },
                trailingIcon = {
                    IconButton(onClick = { name = "" }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                },
                singleLine = true
            )
            OutlinedTextField(
                description,
                { description = it },
                modifier = Modifier.width(OutlinedTextFieldDefaults.MinWidth),
                label = { Text("描述") },
                trailingIcon = {
                    IconButton(onClick = { description = "" }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                },
                maxLines = 3
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no folder chosen the text is empty, so the placeholder shows.
                val text = folder?.let { getNameWithIcon(it) } ?: ""
                // 输入框禁用，点击时展开分类菜单
                OutlinedTextField(
                    value = text,
                    onValueChange = { },
                    modifier = Modifier
                        .width(OutlinedTextFieldDefaults.MinWidth)
                        .clickable { expended = true },
                    enabled = false,
                    readOnly = true,
                    label = { Text("脚本分类") },
                    placeholder = { Text("请选择一个脚本分类") },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        disabledTextColor = LocalContentColor.current,
                        disabledBorderColor = MaterialTheme.colorScheme.outline,
                        disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
                DropdownMenu(
                    expended,
                    onDismissRequest = { expended = false }
                ) {
                    folders.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(getNameWithIcon(item)) },
                            onClick = {
                                folder = item
                                expended = false
                            }
                        )
                    }
                    // settings.SwitchAction is given code 7, this dialog and the menu state, and
                    // the resulting action runs at once on click.
                    DropdownMenuItem(text = { Text("新建分类", color = MaterialTheme.colorScheme.primary) },
                        onClick = { settings.SwitchAction(7, this@EditScriptDialog, menuOpen)() })
                }
            }
        }
    }

    /**
     * The flag is set before any check and cleared at the end only when validation fails; once a
     * save is launched it stays set unless saveScript clears it.
     */
    override fun onLoad() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true
        // The name must start with an underscore, an ASCII letter or a character in U+4E00–U+9FA5,
        // followed by those characters or digits. For example, "a1" and "_x" pass, while "1a" and
        // an empty name fail.
        if (!Pattern.compile("^[_a-zA-Z\\u4e00-\\u9fa5][\\w\\u4e00-\\u9fa5]*$").matcher(name)
                .matches()
        ) {
            showError("脚本名称格式错误，必须为中文、字母、数字或下划线，且不能以数字开头")
        } else {
            if (folder != null) {
                // A new IO scope is made for each submit, so the repository calls run off the main
                // thread.
                val scope = CoroutineScope(Dispatchers.IO)
                // Either path returns here; saveScript clears isSubmitting when the save fails.
                if (!hideLoading) {
                    // 在加载对话框中执行保存
                    dialogRepo.launchWithText(scope, "加载中...") {
                        saveScript()
                    }
                    return
                }
                scope.launch { saveScript() }
                return
            }
            showError("请选择一个脚本分类")
        }
        isSubmitting = false
    }

    /**
     * folder!! relies on onLoad having checked folder for null before launching this.
     */
    suspend fun saveScript() {
        // 获取当前目录下的脚本名称
        val names = scriptRepo.getScriptNamesInFolder(folder!!.id)

        // Keeping the original name skips this check, so an edit that changes only the description
        // is not blocked by the script's own entry. Renaming "b" to "a" in a folder that already
        // holds "a" fails here.
        if (name != script?.name && names.any { it == name }) {
            isSubmitting = false
            showError("脚本名称重复，请修改")
            return
        }

        if (script == null) {
            // 新建模式
            val result = scriptRepo.createScriptWithComponent(
                folderId = folder!!.id,
                name = name,
                description = description,
                iconName = NodeRegistry.defaultSequence,
            )
            if (result.success) {
                // The !! and the cast assume that a successful result always carries the new
                // Script.
                val newScript = result.data!! as Script
                // Points local settings at the new script's folder and id so that the new script
                // becomes the selection.
                localSettingsRepo.setFolderId(newScript.folderId)
                localSettingsRepo.setSelectedId(newScript.id)
                dialogRepo.showToast("创建脚本成功", true)
                // onSaved must be set before saving, since the !! throws when it is null.
                onSaved!!.invoke(newScript)
            } else {
                isSubmitting = false
                showError(result.message ?: "创建脚本失败")
            }
        } else {
            // 编辑模式
            if (folder?.id != script.folderId) {
                // When the folder changes but the name does not, the earlier check was skipped, so
                // the target folder is checked for the unchanged name here.
                if (!names.isEmpty() && names.any { it == name }) {
                    isSubmitting = false
                    showError("脚本名称重复，请修改")
                    return
                }
            }

            // 先更新脚本的文件夹ID
            val result = scriptRepo.moveScriptToFolder(script.id, folder!!.id)
            if (!result.success) {
                isSubmitting = false
                dialogRepo.showToast(result.message ?: "更新出错", true)
                return
            }

            // 更新主组件
            val mainComponent = script.mainComponent
            val componentRepo = scriptRepo.componentRepo
            val componentId = mainComponent.id
            // A data-less object with only the id, so the save sends just the name and description
            // set below. saveEventually queues the save, and observeTask follows its result
            // without this method waiting for it.
            val component = ParseObject.createWithoutData(
                ParseComponent::class.java, componentId
            )
            component.setName(name)
            component.setDescription(description)
            TaskUtils.observeTask(component.saveEventually())
            // 同步更新组件仓库中缓存的组件
            updateWhere(componentRepo.components, { it.id == componentId }) {
                it.copy(name = name, description = description)
            }

            // 更新本地缓存中的Component
            val updatedComponent = mainComponent.copy(
                name = name,
                description = description
            )
            // Stores the renamed main component with the script's existing component list in the
            // script cache.
            scriptRepo.updateScriptComponents(
                script.id,
                updatedComponent,
                script.components
            )
            // The copy changes only folderId; its name and description fields still hold the
            // values from before the edit.
            onSaved!!.invoke(script.copy(folderId = folder!!.id))
            dialogRepo.showToast("修改脚本成功", true)
        }
    }
}
