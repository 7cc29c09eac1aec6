package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
 * 录制脚本 from the controller's 更多操作: a tap and a swipe made on the record window are recorded (and passed on to
 * the screen beneath), the panel's stop offers to save them, 保存 and 新建 make the script 录制_1 of a click and a
 * slide node, and playing it dispatches the same gestures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RecordTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun tapsAndSwipesRecordedBecomeAScriptThatPlaysThem() {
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
        val service = device.enableService()
        ui.idle(1000)
        ui.tap("更多操作")
        ui.tap("录制脚本")
        ui.idle(1000)
        // The record window covers the screen; each tap or swipe on it is recorded and replayed beneath it.
        ui.tapAt(300f, 400f)
        ui.idle(500, real = true)
        ui.drag(400f, 1400f, 400f, 600f, 400)
        ui.idle(800, real = true)
        // A swipe starts where it passed the touch slop; the steps keep the times they took.
        val made = device.dispatched()
        assertEquals(listOf("gesture stroke (300,400)", "gesture stroke (400,1320) -> (400,600)"), made.map { it.substringBefore(" start") })
        assertTrue(made[1], made[1].substringAfter("ms, ").removeSuffix(" ms").toInt() >= 400)
        // The record panel stands where the controller stood; its first button stops the recording.
        ui.tapAt(40f, 1000f)
        assertTrue(ui.waitFor("录制结束，需要保存录制内容吗？"))
        ui.tap("保存")
        assertTrue(ui.waitFor("录制_1"))
        ui.tap("新建")
        assertTrue(ui.waitFor("更多操作"))
        // The save reaches the script list after the dialog has closed.
        val saved = System.currentTimeMillis() + 10000
        while (scripts.scriptListFlow.value.none { it.name == "录制_1" } && System.currentTimeMillis() < saved) ui.idle(100, real = true)
        val script = scripts.scriptListFlow.value.first { it.name == "录制_1" }
        // The new script is made first and its component then takes the recorded node (LambdaDispatch 28).
        fun children() = JSONObject(LocalServer.master("GET", "classes/Component/${script.mainComponent.id}").getString("node")).getJSONArray("children")
        val stored = System.currentTimeMillis() + 10000
        while (children().length() < 2 && System.currentTimeMillis() < stored) ui.idle(100, real = true)
        val children = children()
        assertEquals(listOf("click", "slide"), (0 until children.length()).map { children.getJSONObject(it).getString("type") })
        // The new script is the current one: play runs the recorded steps.
        ui.touch("启动暂停")
        val end = System.currentTimeMillis() + 15000
        while (shadowOf(service).gesturesDispatched.size < 4 && System.currentTimeMillis() < end) ui.idle(100, real = true)
        ui.idle(500, real = true)
        assertEquals(made, device.dispatched())
        activity.pause().stop()
    }
}
