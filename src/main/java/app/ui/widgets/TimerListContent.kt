/*
 * Acts as a composable slot lambda whose state holds either a list for the timer hint or a
 * NodeTreeMap to draw, chosen by kind; the scope argument is never read.
 */
package app.ui.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ui.editor.canvas.NodeTreeMap

// kind 为 0 时 scope 是 LazyItemScope（定时列表提示），其余时是 BoxScope（编辑器画布内容）
class TimerListContent(val state: State<Any?>, val kind: Int): @Composable (Any) -> Unit {

   @Composable
   override fun invoke(scope: Any) {
  when (this.kind) {
        0 -> {
            // A null or non-list value throws here; an empty list gets the prompt, and any other
            // list gets the permission warning.
            if ((state.value as List<*>).isEmpty()) {
                Text(
                    "还没有设置任何定时，请点击下方按钮新增",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.outline
                );
            } else {
                Text(
                    "温馨提示：如果相关权限未开启，将可能导致定时启动失败",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                );
            }
        }
        else -> {
            // A null node draws nothing.
            val node: NodeTreeMap? = state.value as NodeTreeMap?
            node?.Content()
        }
    }
  }


}
