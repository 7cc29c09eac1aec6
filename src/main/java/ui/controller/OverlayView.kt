package ui.controller

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.actions.SuspendTask
import app.clicker.ui.ServiceCoroutine
import app.editor.Editor
import app.editor.ServiceJobCoroutine
import app.gesture.GestureRecorderView
import app.gesture.GestureViewModel
import app.overlay.FloatingWindow
import app.overlay2.MarkerViewModel
import app.screenshot.Screenshot
import app.screenshot.ScreenshotViewModel
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import recorder.ui.ClickRecordViewModel
import recorder.ui.RecordMore
import ui.dialogs.DialogsViewModel
import ui.dialogs.ServiceStateCollector
import ui.dialogs.showDialogs

/**
 * One floating window class serves every overlay. The int mode picks the name, window params, view
 * model, composable and start-up coroutines: 0 (and any value not below) the controller bar,
 * 1 the service dialogs, 2 the script editor, 3 the gesture recorder, 4 the markers, 5 the
 * record-more recorder, 6 the screenshot crop. (Kotlin form of the compiled OverlayView.java.)
 *
 * `viewName` and `layoutParams` are set first in every branch, before any coroutine receives
 * `this`. The jobs run in the service's lifecycle scope, so they end with the service.
 */
class OverlayView(service: ClickerService, @JvmField val mode: Int) : FloatingWindow(service) {

    @JvmField
    val viewName: String

    @JvmField
    var layoutParams: WindowManager.LayoutParams

    init {
        val scope = service.lifecycleScope
        when (mode) {
            1 -> {
                viewName = "DialogsView"
                layoutParams = createDefaultLayoutParams()
                // ADJUST_PAN pans the window so a focused text field stays visible above the soft
                // keyboard, instead of resizing the dialog window.
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                // Only the first of the two collectors is given an explicit dispatcher.
                scope.launch(Dispatchers.Main) { ServiceStateCollector(0, service, this@OverlayView).collect() }
                scope.launch { ServiceStateCollector(1, service, this@OverlayView).collect() }
            }
            2 -> {
                viewName = "EditorView"
                layoutParams = createDefaultLayoutParams(focusable = true, withCutout = false, gravity = Gravity.TOP or Gravity.START)
                scope.launch { ServiceJobCoroutine(0, service, this@OverlayView) }
                scope.launch { ServiceJobCoroutine(1, service, this@OverlayView) }
                // The window follows the editor flag (SuspendTask kind 24), as the controller's follows its own (kind 22).
                scope.launch { service.statusRepo.serviceUiFlow.collectLatest(SuspendTask(this@OverlayView, null, 24)) }
            }
            3 -> {
                viewName = "GestureView"
                layoutParams = createDefaultLayoutParams(asOverlay = true, gravity = Gravity.TOP or Gravity.START)
                scope.launch { ServiceCoroutine(service, this@OverlayView, 2).invoke(this) }
            }
            4 -> {
                viewName = "MarkerView"
                layoutParams = createDefaultLayoutParams()
                // Marker mode launches no coroutine. Fetching its view model is its only start-up
                // work.
                viewModel
            }
            5 -> {
                viewName = "RecordMoreView"
                layoutParams = createDefaultLayoutParams(focusable = false, touchable = false)
                // Window alpha 0.51f draws the whole record panel at just over half opacity, so
                // what lies beneath stays visible.
                layoutParams.alpha = 0.51f
                scope.launch { ServiceCoroutine(service, this@OverlayView, 6).invoke(this) }
            }
            6 -> {
                viewName = "ScreenshotView"
                layoutParams = createDefaultLayoutParams(asOverlay = true, gravity = Gravity.TOP or Gravity.START)
                scope.launch { ServiceCoroutine(service, this@OverlayView, 11).invoke(this) }
            }
            else -> {
                viewName = "ControllerView"
                layoutParams = createDefaultLayoutParams(focusable = false, fullWidth = false, gravity = Gravity.TOP or Gravity.START)
                scope.launch { ServiceJob(0, service, this@OverlayView)() }
                scope.launch { ServiceJob(1, service, this@OverlayView)() }
            }
        }
    }

    /** Each mode has its own name, so windows of different modes never share a view model. */
    override val viewModelKey: String get() = viewName

    override fun getLayoutParams(): WindowManager.LayoutParams = layoutParams

    override fun createViewModel(): ViewModel = when (mode) {
        0 -> ScriptEditorViewModel(this)
        1 -> DialogsViewModel(this)
        2 -> app.editor.ScriptEditorViewModel(this)
        3 -> GestureViewModel(this)
        4 -> MarkerViewModel(this)
        5 -> ClickRecordViewModel(this)
        // Mode 6 reaches the screenshot view model through this branch.
        else -> ScreenshotViewModel(this)
    }

    @Composable
    override fun Content() {
        when (mode) {
            0 -> ControllerScreen(viewModel as ScriptEditorViewModel)
            1 -> showDialogs(viewModel as DialogsViewModel)
            2 -> Editor(viewModel as app.editor.ScriptEditorViewModel)
            3 -> GestureRecorderView(viewModel as GestureViewModel)
            // The markers add windows of their own (app.overlay2); this one draws nothing.
            4 -> {}
            5 -> RecordMore(viewModel as ClickRecordViewModel)
            else -> Screenshot(viewModel as ScreenshotViewModel)
        }
    }
}
