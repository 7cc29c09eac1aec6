/*
 * Builds the editor window from the view model's flows: service UI size, editor visibility, mark
 * status, the open script and the edited component. ComposableHolder provides the view model
 * through LocalEditorViewModel to everything it draws. While the editor is visible, it fills
 * EditorWrapper's title bar, tool bar and canvas slots. Otherwise it shows only the floating panel
 * at the stored rectangle. The title bar's edit, back and minimize buttons call the same
 * view-model methods as EditorCallback kinds 15, 14 and its default kind.
 */
package app.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.editor.canvasfloat.CanvasFloat
import ui.editor.canvas.Canvas
import ui.editor.canvas.EmptyCanvas
import ui.editor.canvas.NodeActionFunction
import ui.editor.canvas.NodeTreeMap
import ui.editor.canvas.TitleBar
import ui.editor.canvas.ToolBar

/**
 * The editor window: title bar, tool bar and the node tree on the pan/zoom canvas (an add button
 * when the edited component is empty). With the editor hidden, only the floating node panel stays.
 */
@Composable
fun ComposableHolder(vm: ScriptEditorViewModel) {
    // The local is static, so providing a different view model recomposes this whole subtree,
    // including CanvasFloat, which reads the view model from the local.
    CompositionLocalProvider(LocalEditorViewModel provides vm) {
        val uiStatus by vm.appState.serviceUiFlow.collectAsState()
        val editorStatus by vm.appState.editorFlow.collectAsState()
        val markStatus by vm.appState.markFlow.collectAsState()
        val script by vm.currentScript.collectAsState()
        val editing by vm.editingComponent.collectAsState()
        val node = vm.currentNodeState.value
        if (editorStatus.isVisible) {
            // While a mark is dragged, maxAlpha drops from 1 to 0.02, leaving the window almost
            // invisible.
            EditorWrapper(
                physicalScreenSize = uiStatus.size,
                maxAlpha = if (markStatus.isDrag) 0.02f else 1f,
                titleBar = {
                    TitleBar(
                        label = (if (vm.isEditingMain()) script?.name else editing?.name) ?: "",
                        isScript = vm.isEditingMain(),
                        isGlobal = editing?.isFav == true,
                        onEditClick = { vm.showSaveComponentDialog({ vm.refreshCurrentNode(false, false) }, true) },
                        onBackClick = { vm.backToMainComponent() },
                        onMinimize = { vm.appState.setServiceUiMinimized(true) },
                        onFloating = { vm.appState.setEditorVisible(false) },
                        onCloseClick = {
                            vm.needsSave = true
                            vm.saveScript(script)
                            vm.appState.setServiceUiOverlay(false)
                        },
                    )
                },
                toolBar = { ToolBar(vm) },
                canvas = {
                    if (node == null) {
                        // remember(vm) keeps one kind-20 NodeActionFunction per view model instead
                        // of building a new callback on each recomposition.
                        EmptyCanvas(remember(vm) { NodeActionFunction(null, vm, 20) })
                    } else {
                        Canvas(vm.densityHelper) {
                            // The map is keyed on node and vm. A new current node builds a new
                            // NodeTreeMap; otherwise the same map is reused across recompositions.
                            remember(node, vm) { NodeTreeMap(node, EditorFunctionRef(vm, 0)) }.Content()
                        }
                    }
                },
            )
        } else {
            Box(Modifier.fillMaxSize()) {
                // The offset lambda reads floatRect in pixels, so left 40 and top 120 place the
                // panel's corner at (40, 120) px.
                Box(Modifier.offset { IntOffset(editorStatus.floatRect.left, editorStatus.floatRect.top) }) {
                    CanvasFloat()
                }
            }
        }
    }
}
