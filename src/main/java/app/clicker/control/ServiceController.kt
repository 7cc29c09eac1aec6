package app.clicker.control

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.overlay.FloatingWindow
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.launch

/**
 * The record panel: a small floating window with the record start/stop/cancel buttons
 * (RecordScreen), built once by the overlay host (AdHelper). Its StatusFlowLauncher jobs attach it
 * while the record mode is open, move it to the controller's saved position and add [flag] to its
 * window flags while a recording runs.
 */
internal class ServiceController(service: ClickerService) : FloatingWindow(service) {

    @get:JvmName("getLayoutParamsValue")
    val layoutParams: WindowManager.LayoutParams =
        createDefaultLayoutParams(focusable = false, fullWidth = false, gravity = Gravity.TOP or Gravity.START)

    /** The same params, under the name the position job (CoroutineTask kind 8) uses. */
    val windowParams: WindowManager.LayoutParams get() = layoutParams

    /** Window flag the panel carries while a recording runs: the screen stays on meanwhile. */
    val flag: Int = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

    override val viewModelKey: String = "RecordView"

    override fun getLayoutParams(): WindowManager.LayoutParams = layoutParams

    override fun createViewModel(): ViewModel = ClickerViewModel(this)

    @Composable
    override fun Content() {
        RecordScreen(viewModel as ClickerViewModel)
    }

    // In FloatingWindow hideSuspend adds the view to the window manager and showSuspend removes it.
    suspend fun openRecordPanel() = hideSuspend()

    suspend fun closeRecordPanel() = showSuspend()

    suspend fun updateLayout() = updateOnMainThread()

    init {
        // Mode 0 opens and closes the panel, 1 follows the recording flag, 2 the controller position.
        for (mode in 0..2) {
            service.lifecycleScope.launch { StatusFlowLauncher(service, this@ServiceController, mode).run() }
        }
    }
}
