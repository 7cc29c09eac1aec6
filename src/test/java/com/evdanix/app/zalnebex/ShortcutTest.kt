package com.evdanix.app.zalnebex

import android.Manifest
import app.ads2.AdHelper
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import app.shortcut.ShortCutView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
 * A floating shortcut button as a user makes it: the shortcut button of a script in the controller's list shows
 * its window in edit mode, ✓ keeps it (saved); a tap runs the script and a second tap stops it; a long press and
 * the edit dialog rename it, and made again the shortcut comes back with the saved name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ShortcutTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aShortcutTapRunsItsScriptAndASecondTapStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        val phone = "136" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        // A click repeated without end every 300 ms: the run is still under way at the second tap.
        val tree = """{"type":"click","inputs":{"position":"(100,200)","duration":"50"},
            "repeat":{"enable":true,"times":"-1","interval":"300","until":"false","once":null}}"""
        runBlocking {
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "快捷测试", "", "ic_click").isSuccess)
            val main = scripts.scriptListFlow.value.first { it.name == "快捷测试" }.mainComponent.id
            LocalServer.master("PUT", "classes/Component/$main", JSONObject().put("node", tree))
            assertTrue(scripts.loadScriptsInCurrentFolder().isSuccess)
        }

        val device = Device()
        device.allowOverlay()
        val service = device.enableService()
        ui.idle(1000)
        ui.tap("脚本列表")
        ui.tapRight("快捷测试", 2)
        ui.tap("关闭")
        // The shortcut's window shows the script name's first two characters, in edit mode: ✓ (top right) keeps it.
        assertTrue("shortcut: ${ui.texts()}", ui.waitFor("快捷"))
        @Suppress("UNCHECKED_CAST")
        val window = ((service.ui.progress as AdHelper).isAdOpen as List<ShortCutView>).single().composeView!!
        val at = IntArray(2).also { window.getLocationOnScreen(it) }
        ui.tapAt(at[0] + window.width - 20f, at[1] + 20f)
        assertFalse(window.parent == null)
        ui.touch("快捷")
        val end = System.currentTimeMillis() + 10000
        var dispatched = device.dispatched()
        while (dispatched.isEmpty() && System.currentTimeMillis() < end) { ui.idle(100); dispatched = device.dispatched() }
        assertEquals("gesture stroke (100,200) start 0 ms, 50 ms", dispatched.first())
        assertTrue(service.statusRepo.scriptFlow.value.isScriptRunning)
        ui.touch("快捷")
        val stop = System.currentTimeMillis() + 5000
        while (engine.ScriptRuns.current != null && System.currentTimeMillis() < stop) ui.idle(100, real = true)
        assertFalse(service.statusRepo.scriptFlow.value.isScriptRunning)
        assertEquals(null, engine.ScriptRuns.current)

        // A long press opens edit mode again; the tool (bottom left) opens the edit dialog, the new name is kept by ✓.
        ui.drag(at[0] + window.width / 2f, at[1] + window.height / 2f, at[0] + window.width / 2f, at[1] + window.height / 2f, 3000)
        ui.tapAt(at[0] + 20f, at[1] + window.height - 20f)
        assertTrue("edit: ${ui.texts()}", ui.waitFor("编辑快捷按钮"))
        ui.type("快捷", "跑步")
        ui.tap("关闭")
        ui.tapAt(at[0] + window.width - 20f, at[1] + 20f)
        assertTrue("renamed: ${ui.texts()}", ui.waitFor("跑步"))
        // Made again from the list, the same window opens in edit mode (no second one); the repository holds the edit.
        ui.idle(1000, real = true)
        ui.tap("脚本列表")
        ui.tapRight("快捷测试", 2)
        ui.tap("关闭")
        ui.idle(1000)
        @Suppress("UNCHECKED_CAST")
        val again = ((service.ui.progress as AdHelper).isAdOpen as List<ShortCutView>).single()
        assertSame(window, again.composeView)
        assertEquals("跑步", again.labelState.value)
        val script = scripts.scriptListFlow.value.first { it.name == "快捷测试" }
        assertEquals("跑步", runBlocking { service.overlayRepo.loadShortCut(script) }.name)
        // Renamed again in edit mode, ✗ (top left) drops the new name: the label goes back to the saved one.
        ui.tapAt(at[0] + 20f, at[1] + window.height - 20f)
        assertTrue("edit: ${ui.texts()}", ui.waitFor("编辑快捷按钮"))
        ui.type("跑步", "游泳")
        ui.tap("关闭")
        ui.tapAt(at[0] + 20f, at[1] + 20f)
        assertEquals("跑步", again.labelState.value)
        activity.pause().stop()
    }
}
