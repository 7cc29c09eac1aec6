/*
 * Drives the app under Robolectric from login to playback: a fresh user logs in against
 * LocalServer, a new script is opened in the full editor, and a click's position is typed into its
 * two fields. The point is then checked in four places: the marker window, the node's text, the
 * server's stored node and the gesture that `Device` records during playback.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import kotlin.random.Random

/**
 * A position input's two number fields as a user types them: a click's 位置 typed as x and y (its marker showing moves
 * there) is saved and played at that point. (Its own class: a test class's fork holds one start of the app.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorPositionTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun positionTypedInTwoFields() {
        // Frames are paused, so the UI advances only while `ui` idles or waits.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        // `nextInt(89999999)` yields 0 to 89999998, so the suffix always has eight digits, e.g. 0
        // gives "13710000000".
        val phone = "137" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            // Login happens before `MainActivity` is built.
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("脚本")
        ui.idle(1500)
        ui.tap("增加")
        ui.tap("新建")
        assertTrue(ui.waitFor("新脚本"))
        // The overlay and service are switched on only after the new script exists, before 编辑脚本 is
        // tapped.
        val device = Device()
        device.allowOverlay()
        device.enableService()
        ui.idle(1500)
        ui.tap("编辑脚本")
        assertTrue(ui.waitFor("完整编辑器"))
        ui.tap("完整编辑器")
        assertTrue(ui.waitFor("脚本: 新脚本"))
        ui.tap("点击")
        ui.tapAt(764f, 297f)
        ui.idle()
        // The same wrench is tapped twice: first at its first-drawn spot, then at its settled one.
        ui.tapAt(764f, 370f)
        assertTrue(ui.waitFor("编辑节点"))
        ui.tapAt(630f, 747f)
        assertTrue(ui.waitFor("设置参数"))
        // Exactly one 72×72 window proves the marker appeared with the dialog.
        assertEquals(1, ui.windows().count { it.width == 72 && it.height == 72 })
        ui.type("位置", "210")
        // The y field is found by its current text, 500.
        ui.type("500", "340")
        // The marker follows the typed point (its 72-pixel window centred there).
        val mark = ui.windows().first { it.width == 72 && it.height == 72 }.layoutParams as android.view.WindowManager.LayoutParams
        // Each coordinate is offset by half of 72, e.g. 210 − 36 = 174 and 340 − 36 = 304.
        assertEquals(174 to 304, mark.x to mark.y)
        ui.tap("确定")
        ui.tap("确定")
        // The screen texts are passed as the failure message.
        assertTrue(ui.texts().toString(), ui.texts().any { it.startsWith("位置: (210, 340)") })
        ui.tap("保存")
        // A real-time wait lets the save reach the server.
        ui.idle(2000, real = true)
        val main = scripts.scriptListFlow.value.first { it.name == "新脚本" }.mainComponent.id
        val node = LocalServer.master("GET", "classes/Component/$main").getString("node")
        assertTrue(node, node.contains("(210, 340)"))
        ui.tapAt(774f, 40f)
        ui.touch("启动暂停")
        val end = System.currentTimeMillis() + 10000
        var lines = emptyList<String>()
        // Polls in 100 ms steps for up to 10 s until `Device` records a dispatched gesture.
        while (lines.isEmpty() && System.currentTimeMillis() < end) { ui.idle(100); lines = device.dispatched() }
        assertEquals("gesture stroke (210,340) start 0 ms, 75 ms", lines.first())
        ui.touch("停止")
        activity.pause().stop()
    }
}
