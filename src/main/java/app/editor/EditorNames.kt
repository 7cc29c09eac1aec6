package app.editor

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The editor's view model; its older name is still used by the editor's own callbacks. */
typealias EditorViewModel = ScriptEditorViewModel

/** The editor's node model is called NodeState outside FlowNode.kt. */
typealias NodeState = FlowNode

/** The editor view model of the open editor window, provided by [Editor]. */
val LocalEditorViewModel: ProvidableCompositionLocal<ScriptEditorViewModel> =
    staticCompositionLocalOf { error("没有提供EditorViewModel") }

/** Same local under the names the editor's composables use. */
val LocalClassResolver get() = LocalEditorViewModel

object CanvasEditorKeys {
    val scriptEditorViewModel get() = LocalEditorViewModel
}
