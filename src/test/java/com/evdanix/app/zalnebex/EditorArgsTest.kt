package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.ScriptArg
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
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
 * Script arguments in the editor window: the title bar's pen lists them (EditScriptArgs), an argument's pen opens
 * EditArg, its new value is saved to the server's Script row; the list's + adds an argument through EditArg, whose
 * failed name check shows its message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorArgsTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun argValueIsEditedAndSaved() {
        ShadowChoreographer.setPaused(true)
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
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        // A script with the argument n (整数, 1) put on the server as data.
        val id = runBlocking {
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "参数测试", "", "ic_click").isSuccess)
            val id = scripts.scriptListFlow.value.first { it.name == "参数测试" }.id
            val arg = ScriptArg("n", ParamType.Int, SelectType.None, emptyList(), "1", "1")
            LocalServer.master("PUT", "classes/Script/$id", JSONObject().put("args", JSONArray().put(arg.encode())))
            assertTrue(scripts.loadScriptsInCurrentFolder().isSuccess)
            id
        }
        val device = Device()
        device.allowOverlay()
        device.enableService()
        ui.idle(1000)
        ui.tap("脚本列表")
        ui.tapRight("参数测试")
        ui.tap("关闭")
        ui.tap("编辑脚本")
        ui.tap("完整编辑器")
        assertTrue(ui.waitFor("脚本: 参数测试"))
        ui.tapAt(206f, 41f)
        assertTrue(ui.waitFor("整数"))
        // The row's pen: EditArg with the name, type and initial value; 5 saved to the Script row.
        ui.tapAt(581f, 874f)
        assertTrue(ui.waitFor("参数名称"))
        ui.type("初始值", "5")
        ui.tap("确定")
        ui.idle(2000, real = true)
        val saved = LocalServer.master("GET", "classes/Script/$id").getJSONArray("args")
        assertEquals(ScriptArg("n", ParamType.Int, SelectType.None, emptyList(), "1", "5"), ScriptArg.decode(saved.getString(0)))

        // An empty name fails EditArg's check: its message shows.
        ui.tapAt(581f, 874f)
        assertTrue(ui.waitFor("参数名称"))
        ui.type("参数名称", "")
        ui.tap("确定")
        assertTrue(ui.waitFor("非法的参数名称，只能为中文、字母、数字或下划线，且不能以数字开头"))
        ui.tap("我知道了")
        // The list's +: EditArg on a new argument, a text chosen from the custom (自定) option 快, saved to the Script row.
        ui.tapAt(192f, 1003f)
        assertTrue(ui.waitFor("参数名称"))
        ui.type("参数名称", "mode")
        ui.tap("选择器类型")
        ui.tap("自定")
        ui.tap("添加")
        ui.type("可选值", "快")
        ui.tap("确定")
        val end = System.currentTimeMillis() + 15000
        var args = JSONArray()
        while (args.length() < 2 && System.currentTimeMillis() < end) {
            ui.idle(250, real = true)
            args = LocalServer.master("GET", "classes/Script/$id").getJSONArray("args")
        }
        val added = ScriptArg.decode(args.getString(1))!!
        assertEquals(listOf("mode", ParamType.Text, SelectType.Custom, listOf("快")), listOf(added.key, added.type, added.selectType, added.options))
    }
}
