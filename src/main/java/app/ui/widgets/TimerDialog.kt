package app.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.publish2.ClockRepo
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.ui.others.EditClock
import app.ui.others.TimerItem
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.parse.from
import kotlinx.coroutines.flow.update

/**
 * The timer list ("定时管理"): the user's clocks, each with a switch that arms it on this device.
 * A clock is armed while its id is in the local count map (ClockRepo schedules the alarms of
 * those). Tapping a clock edits it; the confirm button adds one.
 */
class TimerDialog(
    dialogRepo: DialogController,
    private val clockRepo: ClockRepo,
    private val localSettingsRepo: LocalSettingsStore,
    private val scriptRepo: ScriptRepository,
) : BaseDialog(dialogRepo) {
    override fun getTitle(): String = "定时管理"
    override fun getConfirmText(): String = "新增"
    override fun getKey2(): String = "TimerDialog"

    override fun onLoad() {
        EditClock(dialogRepo, null, clockRepo, scriptRepo, localSettingsRepo).show(null, fullScreen)
    }

    /** Arms [clock]: its id enters the local map with a count of 0, and the map is pinned. */
    fun saveClock(clock: Clock) {
        localSettingsRepo._clockCountsFlow.update { it + (clock.id to 0) }
        localSettingsRepo.settings?.from(clockLocalMap = localSettingsRepo._clockCountsFlow.value)?.pin("pn_local_settings")
    }

    @Composable
    override fun ColumnScope.ContentView() {
        val clocks = clockRepo.clocks.collectAsState()
        val counts by localSettingsRepo.clockCountsState.collectAsState()
        val scripts by scriptRepo.scriptListFlow.collectAsState()
        TimerListContent(clocks, 0)(this)
        for (clock in clocks.value) {
            TimerItem(counts, scripts.find { it.id == clock.scriptId }, clock,
                { EditClock(dialogRepo, it, clockRepo, scriptRepo, localSettingsRepo).show(null, fullScreen) },
                { c, armed -> if (armed) localSettingsRepo.removeClock(c) else saveClock(c) })
        }
    }
}
