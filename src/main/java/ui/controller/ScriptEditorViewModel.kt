package ui.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.edit.EditScriptArgs
import app.ui.widgets.ComposeLambda
import app.ui.widgets.EditScriptDialog
import app.ui.widgets.LambdaDispatch
import app.util.MappingFunction
import app.util.ParseQueries
import com.evdanix.app.zalnebex.MainActivity
import com.evdanix.app.zalnebex.data.model.Component
import kotlin.jvm.internal.Ref

/**
 * 悬浮控制器 ViewModel
 * 处理与Service的交互逻辑
 */
class ScriptEditorViewModel(params: OverlayView) : ViewModel() {

    // 获取各个 Repository
    val controllerRepo = params.service.localSettings
    val configRepo = params.service.statusRepo
    val scriptRepo = params.service.scriptRepo
    val componentRepo = params.service.componentRepo
    val userInfoRepo = params.service.userInfoRepo
    val folderRepo = params.service.folderRepo
    val scope = params.service.dialogRepo
    val clockRepo = params.service.clockRepo
    val timeRepo = params.service.timeRepo

    val selectedScript = scriptRepo.sortedScriptsFlow
    // 合并多个流
    val uiState = ParseQueries.combineAll(
        arrayOf(
            configRepo.serviceUiFlow,
            controllerRepo.controllerState,
            params.service.settingsRepo.settingsFlow,
            configRepo.scriptFlow,
            controllerRepo.itemsState
        ),
        viewModelScope,
        MappingFunction(5)
    )

    /**
     * 打开脚本编辑器；未选择脚本时提示选择或新建脚本
     */
    fun doOpenEditor() {

        // Read once so the null check and everything below see the same script even if the flow
        // changes meanwhile.
        val selected = selectedScript.value
        if (selected == null) {
            // 显示提示，要求选择或者新建
            val fn = ToggleHandler(this, 2)
            scope.showDialog(
                title = "温馨提示",
                message = "当前没有选择脚本，请选择或新建一个脚本后再试。",
                confirmText = "选择脚本",
                dismissText = "新建脚本",
                onConfirm = fn,
            )
        } else {
            // 脚本不可修改且当前用户不是官方用户时，显示编辑参数对话框
            if (!selected.modifiable && userInfoRepo.userInfoFlow.value?.isOfficial !=true) {
                // The ref lets the lambdas below share mainComponent and replace it. toMutableList
                // makes a copy, so image edits through the lambdas do not change the script's own
                // list.
                val ref = Ref.ObjectRef<Component>()
                ref.element = selected.mainComponent
                val images = ref.element.images.toMutableList()
                lateinit var argsDialog: EditScriptArgs
                argsDialog = EditScriptArgs(
                    scope,
                    selected,
                    scriptRepo.scriptListFlow.value,
                    selected.mainComponent.images,
                    selected.mainComponent,
                    componentRepo.favComponentsView.value,
                    componentRepo.systemComponentsView.value,
                    { _, args -> scriptRepo.updateScriptArgs(selected.id, args) },
                    // An arg row's pen opens EditArg (SwitchAction kind 25) on this dialog.
                    { arg -> settings.SwitchAction(25, argsDialog, arg)() },
                    { _ -> scriptRepo.updateScriptArgs(selected.id, argsDialog.args.toList()) },
                    { _, _ -> ref.element = ref.element.copy(images = images.toList()) },
                )
                argsDialog.show(MappingFunction(6), true)
            } else {
                // Reached when the script is modifiable or the user is official. No argument
                // dialog is shown in that case.
                configRepo.setServiceUiOverlay(true)
            }
        }
    }

    /**
     * 显示脚本编辑对话框
     */
    fun runWithAuth(v: (() -> Unit)?) {
        val dialogController = EditScriptDialog(
            dialogController = scope,
            isCreate = null,
            scriptRepo = scriptRepo,
            folderRepo = folderRepo,
            clock = controllerRepo
        )
        dialogController.show(LambdaDispatch(2, this, v), true)
    }

    companion object {

        fun openMainActivity(context: Context) {

            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("targetRoute", "main")

            // Both helpers use request code 0 for the same activity. Extras do not count in Intent
            // equality, so they share one PendingIntent. FLAG_UPDATE_CURRENT swaps in this call's
            // targetRoute. FLAG_IMMUTABLE is required when targeting Android 12 or later.
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).send()
        }

        fun openSettings(context: Context) {

            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("targetRoute", "settings")

            // Shares the PendingIntent with openMainActivity. FLAG_UPDATE_CURRENT makes
            // targetRoute read "settings" here.
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).send()
        }

    }

}
