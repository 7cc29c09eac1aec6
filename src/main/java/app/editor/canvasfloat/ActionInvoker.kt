package app.editor.canvasfloat

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import app.callbacks.ActionLambda
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.editor.focusTarget
import app.editor.edit.BatchEditDialog
import app.editor.edit.EditArg
import app.editor.edit.EditScriptArgs
import app.editor.edit.SelectImageDialog
import app.overlay2.SlideMark
import app.ui.widgets.LazyDragState
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import settings.TextChangeHandler

/**
 * 按 kind 分情况执行的无参回调，三个参数的类型由 kind 决定
 */
class ActionInvoker(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : () -> Unit {

    /**
     * Maps to kind 1. The arguments are reordered so the flow node goes in first, the copy list in
     * second and the view model in third, which is the order branch 1 reads them.
     */
    constructor(viewModel: ScriptEditorViewModel, flowNode: FlowNode?, copyNodes: List<FlowNode?>) :
        this(1, flowNode, copyNodes, viewModel)

    /**
     * Each branch casts first, second and third to the types its kind expects, so wrong argument
     * types fail here when invoke runs, not when the object is built.
     */
    override fun invoke() {
        when (kind) {

            0 -> {
                val lastSelectedNode = first as FlowNode?
                val node = second as FlowNode?
                val viewModel = third as ScriptEditorViewModel
                // Focus changes only when the last selected node's focus target differs from node.
                // If the currently selected node has a maxChildrenCount of 0 or is null, the
                // focused node is set to null.
                if (lastSelectedNode?.focusTarget() != node) {
                    // 节点可以容纳子节点，自动切换到它的编排画布
                    viewModel.setFocusedNode(viewModel.selectedNode.takeIf { it != null && it.define.maxChildrenCount > 0 }?.focusTarget())
                }
            }

            1 -> {
                val viewModel = third as ScriptEditorViewModel
                val flowNode = first as FlowNode?
                val copyNodes = second as List<FlowNode?>
                // Nothing is deleted in this branch. The removal is handed to the ActionLambda
                // passed as onConfirm, so it happens only if the dialog is confirmed.
                viewModel.showConfirmDialog(
                    "重要提示",
                    "您确定要删除父节点下的所有子节点吗？此操作不可恢复。",
                    "确定删除",
                    onConfirm = ActionLambda(25, flowNode, viewModel, copyNodes)
                )
            }

            2 -> {
                val dialog = first as BatchEditDialog
                val s = second as String?
                val expend = third as MutableState<Boolean>
                // The dropdown is collapsed before the selection is compared.
                expend.value = false
                val selection = dialog.selection
                // Typed input values are cleared only when the option really changes. Re-picking
                // the same option, for example "A" when "A" is already selected, keeps them.
                if (selection.value != s) {
                    dialog.inputValues.clear()
                }
                selection.value = s
            }

            3 -> {
                // Calls the function stored in first with a new TextChangeHandler of kind 6, which
                // wraps the text state and the change callback.
                with(first as ((TextChangeHandler) -> Unit)) {
                    val onTextChange = second as (Any) -> Unit
                    val textState = third as MutableState<Any>
                    invoke(
                        TextChangeHandler(6, textState, onTextChange)
                    )
                }
            }

            4 -> {
                val args = first as EditScriptArgs
                val allOption = second as MutableState<String>
                val confirmLoading = third as MutableState<Boolean>
                // Clears the chosen argument, sets the filter label back to "全部" and turns off the
                // loading flag. Kind 8 does the same reset on a plain state.
                args.selectedArg.value = null
                allOption.value = "全部"
                confirmLoading.value = false
            }

            5 -> {
                val args = first as EditScriptArgs
                val node = second as LazyDragState
                val selectJob = third as Ref.ObjectRef<Job?>
                // The name and args are saved first, then the drag state is reset. The pending job
                // is cancelled and its reference set to null, so later code sees no running job.
                args.onSave(args.nameState.value, args.args)
                node.reset()
                selectJob.element?.cancel(null)
                selectJob.element = null
            }

            6 -> {
                val arg = first as EditArg
                val it = second as SelectType
                val expand = third as MutableState<Boolean>
                // The menu is collapsed, and then the chosen select type is stored on the
                // argument.
                expand.value = false
                arg.selectTypeState.value = it
            }

            7 -> {
                val dialog = first as SelectImageDialog
                val img = second as Component?
                val expand = third as MutableState<Boolean>
                // The menu is collapsed, and then the picked component, which may be null, is
                // stored.
                expand.value = false
                dialog.selectedComponent.value = img
            }

            8 -> {
                val selectedItem = first as MutableState<Any?>
                val allOption = second as MutableState<String>
                val confirmLoading = third as MutableState<Boolean>
                selectedItem.value = null
                allOption.value = "全部"
                confirmLoading.value = false
            }
            else -> {
                // Any kind outside 0 to 8 lands here, for example 9 or -1.
                val slideMard = first as SlideMark
                val initPos = second as IntOffset?
                val selectPos = third as IntOffset?
                if( initPos== slideMard.startOffset.value &&  selectPos==slideMard.endOffset.value) {
                    return
                }
                if (slideMard.startView.visibility == View.VISIBLE) {
                    slideMard.updatePosition()
                }
            }

        }
    }
}
