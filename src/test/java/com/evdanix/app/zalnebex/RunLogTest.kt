package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import app.util.LogWriter
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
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
 * The run log as a user meets it: a script played from the floating controller writes its lines to the log file, the
 * script tab's 日志 button shows them; after the next run the controller's 更多操作 → 运行日志 shows that run's lines,
 * and its 筛选 with a text narrows them to the lines that hold it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RunLogTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aRunsLinesReachTheLogFileAndTheViewer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        val phone = "137" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        val tree = """{"type":"seq","children":[
            {"type":"click","inputs":{"position":"(100,200)","duration":"50"}},
            {"type":"assign","inputs":{"exp":"{\"第\" + 7}"},"outputs":{"result":"${'$'}text"}}]}"""
        runBlocking {
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "日志测试", "", "ic_click").isSuccess)
            val main = scripts.scriptListFlow.value.first { it.name == "日志测试" }.mainComponent.id
            LocalServer.master("PUT", "classes/Component/$main", JSONObject().put("node", tree)
                .put("variants", org.json.JSONArray().put("text:Text=")))
            assertTrue(scripts.loadScriptsInCurrentFolder().isSuccess)
        }
        val device = Device()
        device.allowOverlay()
        device.enableService()
        ui.idle(1000)
        ui.tap("脚本列表")
        ui.tapRight("日志测试")
        ui.tap("关闭")
        fun play() {
            ui.touch("启动暂停")
            val end = System.currentTimeMillis() + 10000
            while (device.dispatched().isEmpty() && System.currentTimeMillis() < end) ui.idle(100)
            assertTrue("controller: ${ui.texts()}", ui.waitFor("更多操作"))
        }
        play()
        // The log level 简略 (the setting's default): each node's outcome, not its steps.
        val file = LogWriter.logFile.readText()
        assertTrue(file, "点击结果：成功" in file && "计算赋值[\$text]=第7" in file && "执行点击" !in file)

        ui.tap("脚本")
        ui.tap("日志")
        assertTrue("viewer: ${ui.texts()}", ui.waitFor("计算赋值[\$text]=第7", 3000))
        assertTrue("点击结果：成功" in ui.texts())
        ui.tap("关闭")
        assertFalse("筛选" in ui.texts())

        play()
        ui.tap("更多操作")
        ui.tap("运行日志")
        assertTrue("viewer: ${ui.texts()}", ui.waitFor("计算赋值[\$text]=第7", 3000))
        assertTrue("筛选" in ui.texts())
        // 筛选 on and a text: only the lines that hold it stay; 筛选 off shows them all again.
        ui.tap("筛选")
        ui.type("筛选日志", "第7")
        assertTrue("计算赋值[\$text]=第7" in ui.texts())
        assertFalse("filtered: ${ui.texts()}", "点击结果：成功" in ui.texts())
        ui.tap("筛选")
        assertTrue("点击结果：成功" in ui.texts())
        activity.pause().stop()
    }
}
