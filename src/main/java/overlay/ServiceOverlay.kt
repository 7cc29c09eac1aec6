package overlay

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.actions.ClickerTask
import app.actions.ClickerViewModel
import app.actions.ContentHolder
import app.overlay.FloatingWindow
import app.util.GestureUtil
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The click-track overlay, built once by the overlay host (AdHelper): a full-screen window that
 * takes neither touches nor focus and draws the taps, swipes and areas as they are dispatched
 * (ClickerTask). While tracks are on in the settings and a script runs or a recording is on, its
 * holder is in GestureUtil.pendingPaths, so the gesture collectors queue every gesture on it, and
 * the window is attached; otherwise both are taken away.
 */
class ServiceOverlay(service: ClickerService) : FloatingWindow(service) {

    /** Holds the track lists across re-attachments of the window. */
    class TrackViewModel : ViewModel() {
        val tracks = ClickerViewModel()
        val holder = ContentHolder(tracks)
    }

    private val layoutParams =
        createDefaultLayoutParams(focusable = false, touchable = false, inScreen = false, asOverlay = true)

    override val viewModelKey: String = "ClickerTaskView"

    override fun getLayoutParams() = layoutParams

    override fun createViewModel(): ViewModel = TrackViewModel()

    @Composable
    override fun Content() {
        ClickerTask((viewModel as TrackViewModel).tracks)
    }

    init {
        val status = service.statusRepo
        service.lifecycleScope.launch {
            combine(status.scriptFlow, status.recordFlow, service.settingsRepo.settingsFlow) { script, record, settings ->
                settings.isShowTrack && (script.isScriptRunning || record.isRecording)
            }.distinctUntilChanged().collectLatest { shown ->
                val vm = viewModel as TrackViewModel
                if (shown) {
                    GestureUtil.pendingPaths.add(vm.holder)
                    // In FloatingWindow hideSuspend adds the view to the window manager.
                    hideSuspend()
                } else {
                    GestureUtil.pendingPaths.remove(vm.holder)
                    showSuspend()
                    // Tracks left over from this run are not shown again next time.
                    synchronized(vm.tracks.pendingRecords) { vm.tracks.pendingRecords.clear() }
                    synchronized(vm.tracks.pendingKeys) { vm.tracks.pendingKeys.clear() }
                    synchronized(vm.tracks.pendingClicks) { vm.tracks.pendingClicks.clear() }
                }
            }
        }
    }
}
