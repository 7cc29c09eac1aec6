/*
 * Runs a scheduled clock for a script. onStartCommand looks the clock up by the id passed in the
 * intent, wakes the screen, lifts the keyguard and passes the clock, its target time and the isEnd
 * flag to a ClockAlarmCoroutine launched on Dispatchers.Default. showCountdown shows a dialog that
 * counts down to the target time and then starts the script unless the user closed the dialog.
 * awaitAndStop waits out the target time and then stops the running script. Both read time from
 * SystemClock.elapsedRealtime, so targetTime must be on that same clock.
 */
package com.evdanix.app.zalnebex.services

import android.app.KeyguardManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.Clock
import dagger.hilt.android.AndroidEntryPoint
import app.ui.widgets.DialogState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.publish2.AppStateHolder
import app.publish2.ClockRepo
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.di.BaseService
import ui.alarm.ClockAlarmCoroutine
import kotlin.math.min
import kotlin.math.roundToInt

@AndroidEntryPoint
class AlarmService : BaseService() {

    @Inject
    lateinit var clockRepo: ClockRepo

    @Inject
    lateinit var scriptRepo: ScriptRepository

    @Inject
    lateinit var localSettingsRepo: LocalSettingsStore

    @Inject
    lateinit var dialogRepo: DialogController

    @Inject
    lateinit var statusRepo: AppStateHolder

    /**
     * Stops any running script, then looks up the clock's script. If the script is missing, the
     * clock is dropped, an error is shown and the method only waits out the time. Otherwise the
     * script is selected, a countdown dialog is queued and the remaining time is polled until it
     * reaches zero. For example, a targetTime 5 s ahead gives l = 5000 and a first display of 5
     * seconds.
     */
    suspend fun showCountdown(
        service: AlarmService,
        clock: Clock,
        targetTime: Long
    ) {
        // Remaining milliseconds; this is zero or negative when the target time has already
        // passed, which skips both the dialog and the loop.
        var l = targetTime - SystemClock.elapsedRealtime()

        service.statusRepo.setScriptRunning(false)

        val script = service.scriptRepo.findScriptById(clock.scriptId)

        if (script == null) {

            // The clock is removed from the local settings, since the script it points to no
            // longer exists.
            service.localSettingsRepo.removeClock(clock)

            service.dialogRepo.showDialog(
                title = "错误提示", content = "定时启动的脚本不存在"
            )

            // Waits until the target time anyway before returning, so the caller resumes no
            // earlier than on the normal path; delay returns at once when l is not positive.
            delay(l)

            return

        }

        service.localSettingsRepo.setFolderId(script.folderId)

        service.localSettingsRepo.setSelectedFolder(script.id)

        // Whole seconds left, rounded to the nearest: 4499 ms shows 4 and 4500 ms shows 5. Because
        // this is Compose state, each write in the loop redraws the dialog's counter.
        val countDown = mutableIntStateOf(
            (l / 1000F).roundToInt()
        )

        // Set when the user cancels the scheduled start from the dialog
        var canceled = false

        val state = DialogState(

            title = "温馨提示", content = null, contentView = {

                val col = LocalContentColor.current

                Column(

                    modifier = Modifier.fillMaxWidth()

                ) {

                    Text(
                        text = "【${script.name}】",
                        style = MaterialTheme.typography.bodyMedium,
                        color = col
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "脚本已定时启动，将在以下时间后自动开始运行：",
                        style = MaterialTheme.typography.bodyMedium,
                        color = col
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "${countDown.intValue} 秒",
                        style = MaterialTheme.typography.headlineMedium,
                        color = col,
                        fontWeight = FontWeight.W500
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "点击【取消定时】按钮，可取消本次定时启动",
                        style = MaterialTheme.typography.bodyMedium,
                        color = col
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "点击【好的】按钮，可立即开始运行脚本",
                        style = MaterialTheme.typography.bodyMedium,
                        color = col
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "脚本开始运行以后，可点击手机【后退】按钮【音量+】按钮，可以终止运行",
                        style = MaterialTheme.typography.bodyMedium,
                        color = col
                    )
                }
            },

            cancelText = "取消定时",
            confirmText = "好的",
            warning = true,
            dismissOnBack = true,
            onConfirm = { canceled = true; service.statusRepo.setScriptRunning(true) },
            onCancel = { canceled = true }

        )

        // With under 100 ms left no dialog is queued at all, since the first loop pass would take
        // it down almost at once.
        if (l >= 100L) service.dialogRepo.enqueueDialog(state)

        // Each pass sleeps at most 100 ms, so the loop ends close to the target time. Once fewer
        // than 120 ms remain, the dialog is taken out of the dialog list before the script starts.
        while (l > 0L) {
            delay(min(l, 100L))
            l = targetTime - SystemClock.elapsedRealtime()
            countDown.intValue = (l / 1000F).roundToInt()
            if (l < 120L) service.dialogRepo.dialogState.remove(state)
        }

        // The cancel button sets canceled, and 好的 (which starts at once). Running out the countdown leads to the start.
        if (!canceled) service.statusRepo.setScriptRunning(true)
    }

    /**
     * Polls until targetTime is reached. It then stops the running script only if the folder
     * selected in local settings still equals the clock's script id, so a different selection is
     * left running.
     */
    suspend fun awaitAndStop(
        service: AlarmService,
        clock: Clock,
        targetTime: Long
    ) {
        val scriptId = clock.scriptId

        var l = targetTime - SystemClock.elapsedRealtime()

        while (l > 0L) {
            delay(l % 200)
            l = targetTime - SystemClock.elapsedRealtime()
        }

        if (scriptId == service.localSettingsRepo.selectedFolderState.value) service.statusRepo.setScriptRunning(
            false
        )
    }

    /**
     * Reads the extras clock (a clock id), targetTime (elapsed-realtime ms, 0 if absent) and
     * isEnd. An intent with no clock id, or whose id matches no known clock, falls through to the
     * base class's handling.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int, startId: Int
    ): Int {

        if (intent != null) {

            val param = intent.getStringExtra("clock")

            if (param != null) {

                val targetTime = intent.getLongExtra("targetTime", 0L)

                val isEnd = intent.getBooleanExtra("isEnd", false)

                val clock = clockRepo.clocks.value.firstOrNull {
                    it.id == param
                } ?: return super.onStartCommand(intent, flags, startId)

                // Wake the screen and dismiss the keyguard so the alarm can be shown
                val pm = getSystemService(PowerManager::class.java)!!

                // The dim wake lock turns the screen on and is released automatically after
                // 600,000 ms, which is ten minutes.
                pm.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "big:bright"
                ).acquire(600_000)
                val km = getSystemService(KeyguardManager::class.java)!!
                val keyguardLock = km.newKeyguardLock("unlock")
                keyguardLock.disableKeyguard()

                // The coroutine runs in a new scope not tied to the service's lifetime and
                // receives the service itself along with isEnd, the clock and targetTime.
                CoroutineScope(Dispatchers.Default).launch(block = ClockAlarmCoroutine(isEnd, this@AlarmService, clock, targetTime))
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
