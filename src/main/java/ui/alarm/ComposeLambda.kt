/*
 * Holds two captured values that each kind branch casts to the types it expects, so a mismatch
 * throws ClassCastException during composition. Only the last branch reads the call arguments,
 * taking the row index from p2.
 */
package ui.alarm

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg
import app.ui.widgets.CopyPasteBox
import app.editor.edit.EditScriptArgs
import app.ui.widgets.LazyDragState
import app.drag.DraggedItemLayer

/**
 * Content chosen by [kind]: 0 shows the alarm countdown text, 1 shows the editor dialog content,
 * any other value shows one script argument row, raised while it is being dragged.
 */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when(kind){
            0->{
                val script =first as Script
                val state = second as MutableIntState
                // Reading intValue here makes the text recompose whenever the countdown state
                // changes.
                Text(text = "预计${state.intValue}秒后脚本[${script.name}]启动")
            }
            1->{
                val state = first as MutableState<*>
                val options = second as KeyboardOptions
                CopyPasteBox {
                    StateTextField(state, options)
                }
            }
            else ->{
                val index = p2 as Int
                val dragState = first as LazyDragState
                // draggedPosition is one ahead of the row index, so 3 marks row 2. A null position
                // gives -2, which matches no row.
                val isDragging = index == (dragState.draggedPosition() ?: -1) - 1
                val modifier: Modifier = Modifier
                    .zIndex(if (isDragging) 1f else 0f)
                    .run { if (isDragging) graphicsLayer(remember(dragState) { DraggedItemLayer(dragState, 2) }) else this }
                val editScriptArgs = second as EditScriptArgs
                // The list element is cast to ScriptArg, and index must lie within argList.
                editScriptArgs.ArgItem(editScriptArgs.argList()[index] as ScriptArg, modifier)
            }
        }
    }
}
