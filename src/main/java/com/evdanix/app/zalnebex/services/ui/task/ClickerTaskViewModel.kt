/*
 * Builds the task screen's state from the service that viewState holds: its repositories, the
 * editor view model, observable track lists and listeners. It then registers a bridge callback and
 * starts two jobs. Kotlin runs initializers and init blocks in declaration order, so every field
 * is set before the last init block passes this to the jobs. onCleared detaches the callback only
 * if no other instance has replaced it.
 */
package com.evdanix.app.zalnebex.services.ui.task

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.TaskCallback
import clickertask.AreaTrack
import clickertask.ClickTrack
import clickertask.ClickerTaskJob
import clickertask.CommandListener
import clickertask.SlideTrack
import clickertask.StateListener
import clickertask.TaskViewState
import clickertask.TrackListener
import com.evdanix.app.zalnebex.services.ui.editor.EditorViewModel
import kotlinx.coroutines.launch
import repository.ClickerStatusRepo
import repository.ComponentRepo
import repository.ScriptRepo
import repository.ShareRepo
import runner.RunnerBridge
import runner.RunnerSession

class ClickerTaskViewModel(val viewState: TaskViewState) : ViewModel() {

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var session: RunnerSession
    val clickerStatusRepo: ClickerStatusRepo = viewState.service.clickerStatusRepo
    val scriptRepo: ScriptRepo = viewState.service.scriptRepo
    val shareRepo: ShareRepo = viewState.service.shareRepo
    val componentRepo : ComponentRepo = viewState.service.componentRepo
    val dialogRepo = viewState.service.dialogRepo

    init {
        // 服务的 timeRepo 未初始化时在此抛出异常
        viewState.service.timeRepo
    }

    var initialized = true
    val editorViewModel: EditorViewModel = viewState.service.viewModelHolders.editor.getViewModel()

    /**
     * Snapshot lists, so Compose readers update when tracks are added or removed.
     */
    val areaTrackItems= mutableStateListOf<AreaTrack>()
    val clickTrackItems= mutableStateListOf<ClickTrack>()
    val slideTrackItems= mutableStateListOf<SlideTrack>()


    val trackListener = TrackListener(this)

	val stateListener = StateListener(this)

    val commandListener = CommandListener(this, 1)

    private val bridgeCallback = TaskCallback(this, 8)


    init{
        RunnerBridge.listener = bridgeCallback
        viewModelScope.launch(block = ClickerTaskJob(this, null, 0))
        viewModelScope.launch(block = ClickerTaskJob(this, null, 1))
    }

    override fun onCleared() {
        // The identity check keeps a listener set by a newer instance. The launched jobs end with
        // viewModelScope, which is cancelled when the model is cleared.
        if (RunnerBridge.listener === bridgeCallback) {
            RunnerBridge.listener = null
        }
        super.onCleared()
    }
}
