package app.editor

import app.editor.edit.VariantsDialog

/**
 * Buttons and menu items of the floating node panel ([app.editor.canvasfloat.CanvasFloat]); they
 * do what the full editor's title bar and tool bar do (see ComposableHolder and
 * EditorToolBarContent). Kind 14: back to the script's main component; 15: edit the script/
 * component info; 16: components; 17: variables; 18: save; 19: back to the full editor; any other
 * kind: minimize.
 */
class EditorCallback(private val viewModel: ScriptEditorViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            14 -> viewModel.backToMainComponent()
            15 -> viewModel.showSaveComponentDialog({ viewModel.refreshCurrentNode(false, false) }, true)
            16 -> viewModel.showComponentsDialog()
            17 -> VariantsDialog(
                viewModel.dialogs, viewModel.getCurrentNode(), viewModel.variants,
                EditorLambda(viewModel, 12), EditCallback(0, viewModel),
            ).show(null, true)
            18 -> {
                viewModel.needsSave = true
                viewModel.saveScript(viewModel.scriptState.value)
            }
            19 -> viewModel.appState.setEditorVisible(true)
            else -> viewModel.appState.setServiceUiMinimized(true)
        }
    }
}
