/*
 * Wraps one action, chosen by an integer kind, as a no-argument function so it can be passed
 * wherever a () -> Unit callback is expected. invoke casts target to the view model the kind
 * requires, then either launches a coroutine on its viewModelScope, reruns a script, or shows a
 * script list dialog.
 */
package ui.controller

import androidx.lifecycle.viewModelScope
import callbacks.DialogCallback
import app.clicker.control.ClickerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.screenshot.ScreenshotViewModel
import app.clicker.ui.ServiceCoroutine
import app.login.SuspendWorker

/**
 * Kinds 0 to 4 need a ScriptEditorViewModel, kind 5 a ClickerViewModel, and any other value a
 * ScreenshotViewModel. A mismatched target throws ClassCastException only when invoke runs.
 */
class ViewModelInvoker(private val kind: Int, private val target: Any) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = target as ScriptEditorViewModel
                // The job is tied to viewModelScope, so it is cancelled when the view model is
                // cleared.
                vm.viewModelScope.launch(Dispatchers.IO, block = SuspendWorker(vm, null, 5))
            }
            1 -> (target as ScriptEditorViewModel).runFrom(null)
            2 -> {
                val vm = target as ScriptEditorViewModel
                ScriptListDialog(vm.environment, vm.folderRepository, vm.scriptFolderRepository, vm.scriptRepository, vm.scriptExecutionTimeRepository)
                    .show(DialogCallback(9, null), true)
            }
            // Kinds 1 and 3 do the same thing, as do kinds 2 and 4.
            3 -> (target as ScriptEditorViewModel).runFrom(null)
            4 -> {
                val vm = target as ScriptEditorViewModel
                ScriptListDialog(vm.environment, vm.folderRepository, vm.scriptFolderRepository, vm.scriptRepository, vm.scriptExecutionTimeRepository)
                    .show(DialogCallback(9, null), true)
            }
            5 -> {
                val vm = target as ClickerViewModel
                vm.viewModelScope.launch(Dispatchers.IO, block = SuspendWorker(vm, null, 8))
            }
            else -> {
                val vm = target as ScreenshotViewModel
                // This branch runs on the Main dispatcher, unlike the IO launches above.
                vm.viewModelScope.launch(Dispatchers.Main, block = ServiceCoroutine(vm, null, 12))
            }
        }
    }
}
