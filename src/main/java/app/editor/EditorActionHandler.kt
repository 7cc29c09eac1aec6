/*
 * Implements one editor callback whose behaviour is picked by the integer kind fixed at
 * construction. invoke casts its single argument to the type that kind expects, then forwards it
 * to EditorViewModel or to moveFloatRect. Kinds 1, 2, 3 and 6 run the same sequence: append an
 * operation, call markModified(true, true), then refresh. A kind paired with an argument of
 * another type throws ClassCastException at the cast.
 */
package app.editor

import androidx.compose.ui.unit.IntOffset
import app.editor.canvasfloat.moveFloatRect
import app.expression.eval.VariantConfig as EditOperation
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.flow.update

// 按 kind 分派的编辑器动作回调
class EditorActionHandler(private val viewModel: EditorViewModel, private val kind: Int) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The NodeConfig is wrapped in a FlowNode that resolves components through the
                // view model's getComponent.
                viewModel.setCurrentNode(FlowNode(p1 as NodeConfig, viewModel::getComponent), true)
                viewModel.refresh()
            }
            1 -> {
                viewModel.operations.add(p1 as EditOperation)
                viewModel.markModified(true, true)
                viewModel.refresh()
            }
            2 -> {
                viewModel.operations.add(p1 as EditOperation)
                viewModel.markModified(true, true)
                viewModel.refresh()
            }
            3 -> {
                viewModel.operations.add(p1 as EditOperation)
                viewModel.markModified(true, true)
                viewModel.refresh()
            }
            4 -> viewModel.updateScript(p1 as Function1<Any?, Any?>, false)
            5 -> {
                val component = p1 as Component
                // The current scriptState value is handed to saveScript before editingComponent is
                // replaced.
                viewModel.saveScript(viewModel.scriptState.value)
                viewModel.editingComponent.update { component }
            }
            6 -> {
                viewModel.operations.add(p1 as EditOperation)
                viewModel.markModified(true, true)
                viewModel.refresh()
            }
            7 -> {
                viewModel.markModified(true, false)
                viewModel.refresh()
            }
            // Only a true argument clears the current node and refreshes; false does nothing.
            8 -> if (p1 as Boolean) {
                viewModel.setCurrentNode(null, false)
                viewModel.refresh()
            }
            9 -> viewModel.selectNode(p1 as FlowNode)
            // Kind 10 passes an IntOffset with a null third argument, while any unlisted kind
            // passes an Int as the third argument with a null offset.
            10 -> moveFloatRect(viewModel.appState, p1 as IntOffset, null)
            else -> moveFloatRect(viewModel.appState, null, p1 as Int)
        }
        return Unit
    }
}
