package app.editor

import app.publish2.AppStateHolder
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import ui.controller.OverlayView

/**
 * The two service flows the editor window follows ([ServiceJobCoroutine]): whether the editor is
 * open, and the selected script.
 */
internal class EditorWindowFlows(service: ClickerService) {
    val appState: AppStateHolder = service.statusRepo

    /** True while the editor window is open. */
    val activeFlow: Flow<Boolean> = appState.serviceUiFlow.map { it.isEditorOpen }.distinctUntilChanged()

    /** The script selected in the current folder, once there is one. */
    val scriptFlow: Flow<Script> = service.scriptRepo.sortedScriptsFlow.filterNotNull()
}

internal fun ClickerService.getStatusRepo() = EditorWindowFlows(this)

private val OverlayView.editor get() = viewModel as ScriptEditorViewModel

/** The editor closed: changes still pending are written to the selected script. */
internal fun OverlayView.rebindView() = editor.save(editor.currentScript.value)

/** Writes changes still pending to [script] (the previous script when the selection moves on). */
internal fun OverlayView.updateStatus(script: Script) = editor.save(script)
