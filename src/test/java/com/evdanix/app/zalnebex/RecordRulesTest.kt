package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The recorder's rules: a stop with nothing recorded only says so; 取消 on the save question keeps no script; each
 * time the record window closes, touches reach the screen unrecorded again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RecordRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun nothingRecordedIsReportedAndCancelKeepsNoScript() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        val phone = "135" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        val device = Device()
        device.allowOverlay()
        device.enableService()
        ui.idle(1000)
        // Opened and stopped at once: a toast, no question, and the window is gone.
        ui.tap("更多操作")
        ui.tap("录制脚本")
        ui.idle(1000)
        ui.toasts()
        ui.tapAt(40f, 1000f)
        ui.idle(1000)
        assertEquals(listOf("录制结束，未录制任何内容！"), ui.toasts())
        assertFalse("录制结束，需要保存录制内容吗？" in ui.texts())
        ui.tapAt(300f, 400f)
        ui.idle(500, real = true)
        assertEquals(emptyList<String>(), device.dispatched())
        // A tap recorded, then 取消: no new-script dialog, no script, and the window is gone.
        ui.tap("更多操作")
        ui.tap("录制脚本")
        ui.idle(1000)
        ui.tapAt(300f, 400f)
        ui.idle(500, real = true)
        assertEquals(1, device.dispatched().size)
        ui.tapAt(40f, 1000f)
        assertTrue(ui.waitFor("录制结束，需要保存录制内容吗？"))
        ui.tap("取消")
        ui.idle(1000)
        assertFalse("录制_1" in ui.texts())
        assertFalse(scripts.scriptListFlow.value.any { it.name == "录制_1" })
        ui.tapAt(300f, 400f)
        ui.idle(500, real = true)
        assertEquals(emptyList<String>(), device.dispatched())
        activity.pause().stop()
    }
}
