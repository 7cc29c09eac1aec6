/*
 * Backs a controller screen by taking its repositories from the holder's service and merging five
 * of their flows into one ControllerUi stream. runScript prompts when no script is selected. For a
 * locked script and a non-official user, it starts a ScriptRunTask; otherwise it only marks the
 * task repository as running. openMain and openSettings reopen MainActivity with a route extra
 * through a PendingIntent.
 */
package com.evdanix.app.zalnebex.services.ui.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import di.ClickerServiceHolder

import com.evdanix.app.zalnebex.MainActivity

import flow.ScriptFlow

import repo.ClockRepo
import repo.ComponentRepo
import repo.DialogRepository
import repo.FolderRepo
import repo.LocalSettingsRepo
import repo.ScriptRepo
import repo.TaskRepo
import repo.TimeRepo
import repo.UserInfoRepo

import lists.ListUtils

import task.ExecuteTask

import util.combine

import actions.EmptyAction
import actions.ScriptAction
import actions.ScriptPromptAction

import runtask.ScriptRunTask

class ControllerViewModel(holder: ClickerServiceHolder) : ViewModel() {

    /**
     * Holds the service's localSettingsRepo, not its scriptRepo; scriptRunner holds the script
     * repository.
     */
    private val scriptRepo: LocalSettingsRepo
    private val taskRepo: TaskRepo
    private val scriptRunner: ScriptRepo
    private val componentRepo: ComponentRepo
    private val userInfoRepo: UserInfoRepo
    private val folderRepo: FolderRepo
    private val dialogManager: DialogRepository
    private val clockRepo: ClockRepo
    private val timeRepo: TimeRepo

    val selectedScript: ScriptFlow
    val uiState: ScriptFlow

    init {
        val service = holder.service
        scriptRepo = service.localSettingsRepo
        val settingsRepo = service.settingsRepo
        taskRepo = service.taskRepo
        scriptRunner = service.scriptRepo
        componentRepo = service.componentRepo
        userInfoRepo = service.userInfoRepo
        folderRepo = service.folderRepo
        dialogManager = service.dialogRepository
        clockRepo = service.clockRepo
        timeRepo = service.timeRepo
        selectedScript = scriptRunner.selectedScript

        // The transform reads args by position, so this array's order must match its indices: 0
        // current task, 1 permission, 2 keep-alive, 3 starting, 4 rotation.
        uiState = combine(
            flows = arrayOf(
                taskRepo.currentTask,
                scriptRepo.takePermission,
                settingsRepo.keepAlive,
                taskRepo.hasStartingTask,
                scriptRepo.adaptForceRotation
            ),
            coroutineScope = viewModelScope,
            transform = fun(args: List<Any?>): ControllerUi {
                // Only currentTask may be null; a null in any of the other four slots fails its
                // cast to Boolean.
                return ControllerUi(
                    currentTask = args[0] as TaskState?,
                    hasPermission = args[1] as Boolean,
                    keepAlive = args[2] as Boolean,
                    isStarting = args[3] as Boolean,
                    adaptRotate = args[4] as Boolean
                )
            }
        )
    }

    fun openMain(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("targetRoute", "main")

        // Both open methods use request code 0 for the same activity, and extras do not make
        // intents differ. They therefore share one PendingIntent, and FLAG_UPDATE_CURRENT writes
        // the latest targetRoute into it before send.
        val sender = PendingIntent.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        sender.send()
    }

    fun openSettings(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("targetRoute", "settings")

        val sender = PendingIntent.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        sender.send()
    }

    fun runScript() {
        val script = selectedScript.state.value
        if (script == null) {
            dialogManager.show(
                title = "温馨提示", message = "当前没有选择脚本，请选择或新建一个脚本后再试。",
                btnPositive = "选择脚本", btnNegative = "新建脚本", canDismissWithBackPressed = false,
                callback = ScriptPromptAction(viewModel = this)
            )
        } else {
            // A null userInfo counts as not official because of the != true check. So a locked
            // script goes through ScriptRunTask unless the user is confirmed official.
            if (!script.modifiable && userInfoRepo.userInfo.state.value?.isOfficial != true) {

                // The callbacks below update these locals as the task reports a new main component
                // or changed images.
                var mainComponent = script.mainComponent
                val targetImages = ListUtils.toArrayList(mainComponent.images)
                ScriptRunTask(
                    dialogManager = dialogManager,
                    script = script,
                    scripts = scriptRunner.scripts.state.value,
                    deviceImages = script.mainComponent.images,
                    mainComponent = mainComponent,
                    componentItems = componentRepo.componentItems.state.value,
                    modules = componentRepo.modules.state.value,
                    previewImage = EmptyAction(),
                    mainComponentChanged = { c -> mainComponent = c },
                    deviceImageCallback = { targetImages.add(0, it) },
                    replaceImageCallback = { index, file ->
                        targetImages.remove(file)
                        targetImages.add(index, file)
                    }
                ).start({ }, true)
            } else {
                // Reached for modifiable scripts, or when the user is official.
                taskRepo.setRunning(enabled = true)
            }
        }
    }

    fun executeAction(action: ScriptAction) {

        // Started with no script; the task gets runScript as its first argument, where runScript
        // itself passes an empty lambda.
        ExecuteTask(
            dialogManager = dialogManager,
            script = null,
            scriptRunner = scriptRunner,
            folderRepo = folderRepo,
            scriptRepo = scriptRepo
        ).start({ runScript() }, true)
    }

}
