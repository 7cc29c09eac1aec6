/*
 * Records a tap and a swipe through the floating panel's recorder and checks that they become a
 * 录制于… child of the focused root, both in the editor's model and on the server. Each step that
 * finishes asynchronously is awaited either by `waitFor` on visible text or by a loop of at most
 * 10 s that idles in real time.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.editor.ScriptEditorViewModel
import app.overlay.FloatingWindow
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import kotlin.random.Random

/**
 * The floating panel's 菜单 → 录制子节点 on the focused root: a tap and a swipe on the record window, the record panel's
 * stop and 保存 put the recorded node (录制于…, a click and a slide) into the root, and 保存 stores it on the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorRecordTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun recordedStepsBecomeChildrenOfTheFocusedNode() {
        ShadowChoreographer.setPaused(true)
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
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("脚本")
        ui.idle(1500)
        ui.tap("增加")
        ui.tap("新建")
        assertTrue(ui.waitFor("新脚本"))
        val device = Device()
        device.allowOverlay()
        device.enableService()
        ui.idle(1500)
        ui.tap("编辑脚本")
        assertTrue(ui.waitFor("添加节点"))
        // The panel's focused node is the root.
        ui.tap("菜单")
        ui.tap("录制子节点")
        // Gives the record window time to appear before the gestures.
        ui.idle(1000)
        ui.tapAt(300f, 400f)
        // A real-time pause separates the tap from the swipe; they must arrive in that order to
        // match the click then slide asserted at the end.
        ui.idle(500, real = true)
        // An upward swipe from y 1400 to 600.
        ui.drag(400f, 1400f, 400f, 600f, 400)
        ui.idle(800, real = true)
        // The record panel's first button stops the recording.
        ui.tapAt(40f, 1000f)
        assertTrue(ui.waitFor("录制结束，需要保存录制内容吗？"))
        ui.tap("保存")
        // `single()` fails unless exactly one editor view model is open.
        val vm = FloatingWindow.viewModels.values.filterIsInstance<ScriptEditorViewModel>().single()
        // Checks whether the current node has a child whose name starts with 录制于; `!!` throws if
        // there is no current node or it has no children.
        fun added() = vm.getCurrentNode()!!.children!!.any { it.config.name.orEmpty().startsWith("录制于") }
        val made = System.currentTimeMillis() + 10000
        // Polls until the record panel's save has reached the model.
        while (!added() && System.currentTimeMillis() < made) ui.idle(100, real = true)
        assertTrue(added())
        ui.tap("菜单")
        ui.tap("保存")
        val main = scripts.scriptListFlow.value.first { it.name == "新脚本" }.mainComponent.id
        // Parses the server's stored tree and returns the root's last child, where the recorded
        // node is expected to sit.
        fun last() = JSONObject(LocalServer.master("GET", "classes/Component/$main").getString("node"))
            .getJSONArray("children").let { it.getJSONObject(it.length() - 1) }
        val stored = System.currentTimeMillis() + 10000
        // Polls until the server copy reflects the editor's 保存.
        while (!last().optString("name").startsWith("录制于") && System.currentTimeMillis() < stored) ui.idle(100, real = true)
        val recorded = last()
        assertTrue(recorded.toString(), recorded.optString("name").startsWith("录制于"))
        val children = recorded.getJSONArray("children")
        // The recorded children's types follow the gesture order: tap gives "click", swipe gives
        // "slide".
        assertEquals(listOf("click", "slide"), (0 until children.length()).map { children.getJSONObject(it).getString("type") })
        // Pauses and stops the activity to end the test.
        activity.pause().stop()
    }
}
