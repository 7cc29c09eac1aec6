package com.evdanix.app.zalnebex

import android.Manifest
import android.app.AlarmManager
import android.os.SystemClock
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.AppStateHolder
import app.publish2.ClockRepo
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.node.NodeRegistry
import app.ui.others.EditClock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random

/**
 * A clock for a script, armed in 定时管理 (and saved again from its editor): the alarm is set for 10 s before the
 * start time; when it goes off, AlarmService shows its countdown and 好的 makes the script the current one and sets
 * it running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TimerTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun anArmedClockStartsItsScriptFromTheCountdown() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val device = Device()
        device.allowAlarms()
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        val clocks = graph.clockRepo.get() as ClockRepo
        val phone = "136" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        val script = runBlocking {
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "定时测试", "", NodeRegistry.defaultSequence).isSuccess)
            scripts.scriptListFlow.value.first { it.name == "定时测试" }
        }

        ui.tap("定时管理")
        assertTrue(ui.waitFor("还没有设置任何定时，请点击下方按钮新增"))
        // 新增's editor picks the script from a DropdownMenu popup, which stalls the host's frame clock
        // (robolectric/robolectric#7323): the clock is saved as the editor's 确认 saves it, starting in 20 s.
        val begin = EditClock.millisSinceMidnight() + 20000
        val offset = SystemClock.elapsedRealtime() - EditClock.millisSinceMidnight()
        runBlocking { assertTrue(clocks.createClock(script.id, begin, true, -1, false, 3600000, false, 0).success) }
        assertTrue(ui.waitFor("温馨提示：如果相关权限未开启，将可能导致定时启动失败"))
        ui.tapRight("定时测试")
        ui.idle()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The app reads the time of day from the real clock and the elapsed time from the looper's.
        assertEquals((offset + begin - 10000).toDouble(), alarm.triggerAtTime.toDouble(), 1000.0)

        // The clock opens its editor; 确认 saves it and closes the editor.
        ui.tap("%02d:%02d:%02d".format(begin / 3600000, begin / 60000 % 60, begin / 1000 % 60))
        assertTrue(ui.waitFor("删除闹钟"))
        ui.tap("确认")
        assertTrue(ui.texts().toString(), "删除闹钟" !in ui.texts())

        ui.idle(alarm.triggerAtTime - SystemClock.elapsedRealtime())
        assertEquals(1, device.fireAlarms())
        assertTrue(ui.waitFor("取消定时"))
        assertTrue(ui.texts().toString(), "【定时测试】" in ui.texts())
        ui.tap("好的")
        val state = graph.appStateHolder.get() as AppStateHolder
        assertTrue(state.scriptFlow.value.isScriptRunning)
        assertEquals(script.id, (graph.localSettingsStore.get() as LocalSettingsStore).selectedFolderState.value)
        activity.pause().stop()
    }
}
