package com.evdanix.app.zalnebex

import android.Manifest
import android.app.AlarmManager
import android.os.Looper
import android.os.SystemClock
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.AppStateHolder
import app.publish2.ClockRepo
import app.publish2.ClockSyncLambda
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.node.NodeRegistry
import app.ui.others.EditClock
import app.ui.widgets.TimerDialog
import com.evdanix.app.zalnebex.data.model.Clock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.random.Random

/**
 * The clocks' rules: when the alarms are set (10 s before the time; a time already past is tomorrow's, a repeating
 * clock that has started goes on at its next interval, the end time has its own alarm), 取消定时, and the end
 * time's stop.
 */
@RunWith(RobolectricTestRunner::class)
class TimerRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @After
    fun tearDown() = LocalServer.destroyParse()

    /** The alarms set now: "clock id start|end" to the time each goes off. */
    private fun scheduled() = alarms.scheduledAlarms.associate {
        val intent = shadowOf(it.operation).savedIntent
        intent.getStringExtra("clock") + (if (intent.getBooleanExtra("isEnd", false)) " end" else " start") to it.triggerAtTime
    }

    private fun clock(id: String, begin: Long, beginOpen: Boolean, end: Long, endOpen: Boolean, again: Boolean) =
        Clock(id, "script", 0, begin, beginOpen, end, endOpen, 1800000, again)

    @Test
    fun alarmsAreSetForTheNextTimeOfEachArmedClock() {
        Device().allowAlarms()
        val now = EditClock.millisSinceMidnight()
        val offset = SystemClock.elapsedRealtime() - now
        val clocks = listOf(
            clock("later", now + 60000, true, -1, false, false),
            clock("past", now - 60000, true, -1, false, false),
            // Every 30 min from 50 min ago: once it has started (count 1) the next start is in 10 min.
            clock("repeating", now - 3000000, true, -1, false, true),
            clock("notStarted", now - 3000000, true, -1, false, true),
            clock("end", now + 60000, false, now + 120000, true, false),
            clock("unarmed", now + 60000, true, now + 120000, true, false))
        val counts = mapOf("later" to 0, "past" to 0, "repeating" to 1, "notStarted" to 0, "end" to 0)
        runBlocking { ClockSyncLambda(0)(counts to clocks) }
        val expected = mapOf(
            "later start" to offset + now + 60000 - 10000,
            "past start" to offset + now - 60000 + 86400000 - 10000,
            "repeating start" to offset + now + 600000 - 10000,
            "notStarted start" to offset + now - 3000000 + 86400000 - 10000,
            "end end" to offset + now + 120000 - 10000)
        // The app reads the time of day from the real clock and the elapsed time from the looper's.
        val set = scheduled()
        assertEquals(expected.keys, set.keys)
        for ((k, v) in expected) assertEquals(k, v.toDouble(), set[k]!!.toDouble(), 1000.0)
    }

    @Test
    fun cancelKeepsTheScriptStoppedAndTheEndTimeStopsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val device = Device().apply { allowAlarms() }
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        val clocks = graph.clockRepo.get() as ClockRepo
        val settings = graph.localSettingsStore.get() as LocalSettingsStore
        val dialogs = graph.dialogController.get() as DialogController
        val state = graph.appStateHolder.get() as AppStateHolder
        val phone = "136" + (10000000 + Random.nextInt(89999999))
        val now = EditClock.millisSinceMidnight()
        val (clock, endClock) = runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            while (scripts.currentFolderFlow.value == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "定时规则", "", NodeRegistry.defaultSequence).isSuccess)
            val id = scripts.scriptListFlow.value.first { it.name == "定时规则" }.id
            clocks.createClock(id, now + 20000, true, -1, false, 1800000, true, 0).data!! to
                clocks.createClock(id, -1, false, now + 60000, true, 1800000, false, 0).data!!
        }
        TimerDialog(dialogs, clocks, settings, scripts).saveClock(clock)
        val start = "${clock.id} start"
        until { start in scheduled() }

        // 取消定时 in the countdown: the script does not start; the clock repeats: its count goes up and its start
        // alarm is set again (at the next interval, as above).
        passTo(scheduled()[start]!!)
        assertEquals(1, device.fireAlarms())
        until { dialogs.dialogState.any { it.cancelText == "取消定时" } }
        dialogs.dialogState.first { it.cancelText == "取消定时" }.onCancel(null)
        passTo(SystemClock.elapsedRealtime() + 10000)
        until { settings.clockCountsState.value[clock.id] == 1 }
        assertFalse(state.scriptFlow.value.isScriptRunning)
        until { (scheduled()[start] ?: 0) > SystemClock.elapsedRealtime() }

        // The end time stops the running script while it is still the current one (the first clock, switched off).
        settings.removeClock(clock)
        TimerDialog(dialogs, clocks, settings, scripts).saveClock(endClock)
        val end = "${endClock.id} end"
        until { scheduled().keys == setOf(end) }
        state.setScriptRunning(true)
        passTo(scheduled()[end]!!)
        assertEquals(1, device.fireAlarms())
        passTo(SystemClock.elapsedRealtime() + 10000)
        until { !state.scriptFlow.value.isScriptRunning }
    }

    /** Lets the main looper's clock reach [time] (elapsed realtime). */
    private fun passTo(time: Long) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0, time - SystemClock.elapsedRealtime())))

    /** Waits (real time, at most 10 s) for what the service's coroutines do. */
    private fun until(condition: () -> Boolean) {
        for (i in 0 until 500) if (condition()) return else Thread.sleep(20)
        assertTrue("timed out", condition())
    }
}
