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
 * EditArg, its new value is saved to the server's Script row.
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
    }
}
