package ui.dialogs

import app.overlay.FloatingWindow
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.snapshotFlow

class ServiceStateCollector(
    val type: Int,
    val service: ClickerService,
    val floatingService: FloatingWindow
) {
    suspend fun collect(

    ) {
        if (type == 0) {
            // collectLatest cancels a still-running window update when a newer value arrives, so
            // only the latest state is applied.
            snapshotFlow { service.dialogRepo.loadingQueue.isEmpty() }
                .collectLatest { BooleenCollector(0, floatingService).collect(it) }
        } else {
            val data = snapshotFlow { service.dialogRepo.loadingQueue.toList() }

            // A non-empty state maps to true, which closes the window.
            data.map(transform = {
                return@map it.count() > 0
            })
                .collectLatest { BooleenCollector(1, floatingService).collect(it) }
        }
    }
}
