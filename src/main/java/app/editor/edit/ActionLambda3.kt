/*
 * Runs one of several UI or recording actions as a zero-argument function, choosing the action by
 * `mode` and casting `receiver` to the type that action needs. Modes 0 and 1 edit a colour list,
 * modes 2 and 3 save or edit variables and parameters, and modes 4 to 6 start, stop or finish a
 * recording session. Mode 7 cancels the runner's job, and the remaining modes close, save or
 * configure a shortcut window. Recording state is shared through `RecordSession.root` and the
 * manager's `status` flow. Mode 4 must run before mode 5, so that a root exists for mode 5 to
 * offer for saving.
 */
package app.editor.edit

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import app.colors.toHex
import app.dialogs.showConfirmDialog
import app.nodes.NodeFactory
import app.record.RecordSession
import app.recorder.RecordController
import app.runner.Runner
import app.shortcut.ShortcutSettingsDialog
import app.shortcut.ShortcutWindow
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.data.model.RecordStatus
import com.evdanix.app.zalnebex.data.model.ShortCut
import com.evdanix.app.zalnebex.services.ClickerService
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

public class ActionLambda3(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  public val mode: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
  /**
   * `receiver` must be the type that the chosen branch casts to, or the cast throws a
   * ClassCastException.
   */
  public override fun invoke() {
    when (mode) {
      0 -> {
        val editor = receiver as ColorListEditor
        val colors = editor.colors
        // `colors` and `colorTexts` grow together, so index i in one matches index i in the other.
        colors.add(Color.White)
        editor.colorTexts.add(toHex(Color.White))
        // Selects the colour just added; with three colours before the add, the size becomes 4 and
        // the selected index becomes 3.
        editor.selectedIndex.intValue = colors.size - 1
      }
      1 -> (receiver as ColorListEditor).confirm()
      2 -> {
        val editor = receiver as VariableEditor
        if (editor.node != null) {
          // The save runs on the main dispatcher in a new scope that belongs to no lifecycle;
          // nothing is saved when `node` is null.
          CoroutineScope(Dispatchers.Main).launch {
            editor.save()
          }
        }
      }
      3 -> {
        val editor = receiver as ParamValueEditor
        if (editor.node != null) {
          val current = editor.paramType
          // Untyped parameters are edited as integers.
          val type = if (current == ParamType.Any) ParamType.Int else current
          val dialog: BaseDialog = ParamInputDialog(editor.service, null, editor.value, type)
          // The lambda passed to `show` refreshes the editor, so the editor shows the value
          // entered in the dialog.
          dialog.show({ editor.refresh() }, editor.floating)
        }
      }
      4 -> {
        val controller = receiver as RecordController
        // A fresh "seq" node replaces any earlier root before recording is flagged on, so new
        // steps never join an older recording.
        RecordSession.root = NodeFactory.create("seq")
        val `$this$update$iv`: MutableStateFlow<RecordStatus> = controller.recordManager.status
        // This compare-and-set loop rereads and retries until the copy with `isRecording` set to
        // true is stored, so a concurrent write to `status` is not lost.
        while (true) {
          val `prevValue$iv`: RecordStatus = `$this$update$iv`.value
          val `newValue$iv`: RecordStatus = `prevValue$iv`.copy(isRecording = true)
          if (`$this$update$iv`.compareAndSet(`prevValue$iv`, `newValue$iv`)) {
            break
          }
        }
      }
      5 -> {
        val controller = receiver as RecordController
        val `$this$update$iv`: MutableStateFlow<RecordStatus> = controller.recordManager.status
        while (true) {
          val `prevValue$iv`: RecordStatus = `$this$update$iv`.value
          val `newValue$iv`: RecordStatus = `prevValue$iv`.copy(isRecording = false)
          if (`$this$update$iv`.compareAndSet(`prevValue$iv`, `newValue$iv`)) {
            break
          }
        }
        // The root is read only after recording is flagged off; when it is null, neither a dialog
        // nor a toast is shown.
        val root = RecordSession.root
        if (root != null) {
          val children = root.children
          if (children != null && !children.isEmpty()) {
            showConfirmDialog(
              controller.host,
              "\u6e29\u99a8\u63d0\u793a",
              "\u5f55\u5236\u7ed3\u675f\uff0c\u9700\u8981\u4fdd\u5b58\u5f55\u5236\u5185\u5bb9\u5417\uff1f",
              "\u4fdd\u5b58",
              "\u53d6\u6d88",
              false,
              false,
              false,
            ) {
              // Runs only when the dialog is confirmed, and saves the root that was captured
              // above.
              controller.saveRecord(root)
            }
          } else {
            // Shown when the root has no children or a null child list, so an empty recording is
            // never offered for saving.
            controller.host.toast("\u5f55\u5236\u7ed3\u675f\uff0c\u672a\u5f55\u5236\u4efb\u4f55\u5185\u5bb9\uff01", true)
          }
        }
      }
      6 -> (receiver as RecordController).recordManager.finish(false, false)
      // Does nothing when no job is set.
      7 -> Runner.job?.cancel()
      8 -> {
        val window = receiver as ShortcutWindow
        val service = window.service
        // The close runs later in the service's lifecycle scope, but the window leaves the
        // manager's list right away, without waiting for the close.
        service.lifecycleScope.launch {
          window.close()
        }
        val manager = window.manager
        manager.windows.remove(window)
      }
      9 -> {
        val window = receiver as ShortcutWindow
        // Edit mode is cleared before the window's current fields are copied and saved.
        window.shortcut.isEdit.value = false
        val manager = window.manager
        val value = window.name.value
        val width = window.width.floatValue
        val height = window.height.floatValue
        val radius = window.radius.intValue
        val offset = window.offset.value
        // Takes a snapshot of the name, size, radius and offset at this moment; later edits do not
        // reach the saved value.
        val cut: ShortCut = window.shortcut.copy(
          name = value,
          width = width,
          height = height,
          radius = radius,
          x = offset.x,
          y = offset.y,
        )
        (manager.service as ClickerService).lifecycleScope.launch {
          // Launched in the service's lifecycle scope, so the save can still run after this call
          // returns.
          manager.save(cut)
        }
      }
      else -> {
        // Reached by every mode outside 0 to 9.
        val window = receiver as ShortcutWindow
        ShortcutSettingsDialog(window.service.dialogHost(), window).show(null, true)
      }
    }
  }
}
