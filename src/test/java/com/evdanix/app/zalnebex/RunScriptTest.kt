/*
 * Plays a script end to end against the local server: it signs up by phone code, stores a
 * five-node tree as a new script's main component, turns on the accessibility service through the
 * Device helper, and starts the script from the floating controller. Gestures and global actions
 * come back from device.dispatched() in order. The clipboard and the focused field's actions show
 * the input node's effect. The tree reaches the client only through the server: it is PUT with the
 * master call, then the folder's scripts are reloaded.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.content.ClipboardManager
import android.view.accessibility.AccessibilityNodeInfo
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
 * Running a script as a user does: the accessibility service turned on, the script picked from the floating
 * controller's list, play; the nodes' gestures and actions reach the system in the tree's order, then stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RunScriptTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun playRunsThePickedScriptsNodesThroughTheService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        // The tail runs from 10000000 to 99999998, so it always has eight digits and the number
        // has eleven digits starting with 136. The code sent to that number is read back from the
        // local server.
        val phone = "136" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        // A script whose tree is put on the server as data: click, slide, back, an input into the focused field.
        val tree = """{"type":"seq","children":[
            {"type":"click","inputs":{"position":"(100,200)","duration":"50"}},
            {"type":"slide","inputs":{"start":"(100,800)","end":"(100,300)","duration":"200"}},
            {"type":"assign","inputs":{"exp":"{\"第\" + (1+2*3)}"},"outputs":{"result":"${'$'}text"}},
            {"type":"key","inputs":{"key":"1"}},
            {"type":"input","inputs":{"text":"${'$'}text","insert":"true"}}]}"""
        runBlocking {
            // The current folder loads after sign-in, and creating the script needs its id, so the
            // loop idles until it appears.
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "运行测试", "", "ic_click").isSuccess)
            val main = scripts.scriptListFlow.value.first { it.name == "运行测试" }.mainComponent.id
            // The variants entry declares the $text variable that the assign node writes and the
            // input node reads. Reloading afterwards makes the client's list hold this tree rather
            // than the one made at creation.
            LocalServer.master("PUT", "classes/Component/$main", JSONObject().put("node", tree)
                .put("variants", org.json.JSONArray().put("text:Text=")))
            assertTrue(scripts.loadScriptsInCurrentFolder().isSuccess)
        }

        val device = Device()
        device.allowOverlay()
        val service = device.enableService()
        // A focused, editable node set as the active window's root gives the input node a field to
        // paste into.
        val field = AccessibilityNodeInfo.obtain().apply { isEditable = true; isFocused = true }
        shadowOf(service).setRootInActiveWindow(field)
        ui.idle(1000)
        ui.tap("脚本列表")
        // A right tap on the script's row in the controller's list picks it, and 关闭 closes the
        // list before play.
        ui.tapRight("运行测试")
        ui.tap("关闭")
        ui.touch("启动暂停")
        val end = System.currentTimeMillis() + 10000
        // The back action comes from the third action node, so its arrival means the click and
        // slide have already gone through. The loop idles for at most 10 seconds, then real time
        // passes for the assign and input nodes that follow.
        while (shadowOf(service).globalActionsPerformed.isEmpty() && System.currentTimeMillis() < end) ui.idle(100)
        ui.idle(500, real = true)
        assertEquals(listOf("gesture stroke (100,200) start 0 ms, 50 ms",
            "gesture stroke (100,800) -> (100,300) start 0 ms, 200 ms",
            "global action ${AccessibilityService.GLOBAL_ACTION_BACK}"), device.dispatched())
        // The assign node evaluates "第" + (1+2*3) as "第" + 7, so $text holds "第7". The input node,
        // with insert set, puts that text on the clipboard and performs a paste on the focused
        // field.
        assertEquals("第7", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertTrue(shadowOf(field).performedActions.contains(AccessibilityNodeInfo.ACTION_PASTE))
        // The run ended by itself: the controller shows play again, with its other entries.
        assertTrue("controller: ${ui.texts()}", ui.waitFor("更多操作"))
        activity.pause().stop()
    }
}
