package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.editor.ScriptEditorViewModel
import app.overlay.FloatingWindow
import app.node.NodeRegistry
import app.publish2.AccountRepository
import app.publish2.ComponentRepository
import app.publish2.ScriptRepository
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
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
import ui.editor.canvas.NodeActionFunction
import kotlin.random.Random

/**
 * The editor's pickers as a user works them: the chooser's 执行组件 group adds a call of a global component, an
 * input's 变量 mode takes a variable from the list, the image picker takes one of the component's images; saved, the
 * server holds them in the tree.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorPickersTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun pickersFillTheNodes() {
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
        // A script whose tree is a wait and an image node, with the variable t and the image u1/a.png; a global component.
        val global = "全局" + phone.takeLast(4)
        val globalId = LocalServer.master("POST", "classes/Component", JSONObject().put("name", global).put("isSystem", true)
            .put("node", NodeConfig("seq").encode())).getString("objectId")
        try {
            val main = runBlocking {
                while (scripts.currentFolderFlow.value == null) ui.idle(100)
                assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "选择测试", "", "ic_click").isSuccess)
                val main = scripts.scriptListFlow.value.first { it.name == "选择测试" }.mainComponent.id
                val tree = NodeConfig("seq", children = mutableListOf(NodeRegistry.createDefaultConfig("delay"), NodeRegistry.createDefaultConfig("image")))
                LocalServer.master("PUT", "classes/Component/$main", JSONObject().put("node", tree.encode())
                    .put("variants", JSONArray().put("t:Int=300")).put("images", JSONArray().put("u1/a.png").put("u1/b.png")))
                assertTrue(scripts.loadScriptsInCurrentFolder().isSuccess)
                assertTrue((graph.componentRepository.get() as ComponentRepository).reloadComponents2().isSuccess)
                main
            }
            val device = Device()
            device.allowOverlay()
            device.enableService()
            ui.idle(1000)
            ui.tap("脚本列表")
            ui.tapRight("选择测试")
            ui.tap("关闭")
            ui.tap("编辑脚本")
            // 执行组件 in the chooser: the global component, as a component call.
            ui.tap("添加节点")
            assertTrue(ui.waitFor("选择节点类型"))
            ui.tap(global)
            ui.tap("完整编辑器")
            assertTrue(ui.waitFor("脚本: 选择测试"))
            assertTrue(ui.waitFor(global))
            // The wait's 时长 in 变量 mode: the variable t from the list (its dialog opened as its wrench does).
            val vm = FloatingWindow.viewModels.values.filterIsInstance<ScriptEditorViewModel>().single()
            val (wait, image) = vm.getCurrentNode()!!.children!!
            NodeActionFunction(wait, vm, 19).invoke()
            assertTrue(ui.waitFor("编辑节点"))
            ui.tapAt(629f, 838f)
            assertTrue(ui.waitFor("设置参数"))
            ui.tap("变量")
            ui.tap("时长")
            assertTrue(ui.waitFor("选择变量"))
            ui.tap("\$t")
            ui.tap("确认选择")
            ui.tap("确定")
            ui.tap("确定")
            assertTrue(ui.texts().toString(), ui.texts().any { it.startsWith("时长: \$t") })
            // The image node's 图片: u1/a.png, the cell after 点击截图, picked from the component's images.
            NodeActionFunction(image, vm, 19).invoke()
            assertTrue(ui.waitFor("编辑节点"))
            ui.tapRight("图片: ")
            assertTrue(ui.waitFor("设置参数"))
            ui.touch("\"\"")
            assertTrue(ui.waitFor("选择图片"))
            val cell = ui.centerOf("点击\n截图")
            ui.tapAt(cell.first + 250f, cell.second)
            ui.tap("确认选择")
            // The picker reads the names back: u1/b.png joins, then u1/a.png is taken out again.
            ui.touch("\"u1/a.png\"")
            assertTrue(ui.texts().toString(), ui.waitFor("选择图片"))
            ui.tapAt(cell.first + 400f, cell.second)
            ui.tap("确认选择")
            ui.touch("\"u1/a.png u1/b.png\"")
            assertTrue(ui.texts().toString(), ui.waitFor("选择图片"))
            ui.tapAt(cell.first + 250f, cell.second)
            ui.tap("确认选择")
            ui.tap("确定")
            ui.tap("确定")
            assertTrue(ui.texts().toString(), ui.texts().any { it.startsWith("图片: 共1张") })
            ui.tap("保存")
            ui.idle(2000, real = true)
            val node = LocalServer.master("GET", "classes/Component/$main").getString("node")
            assertTrue(node, node.contains("{\"type\":\"com\",\"inputs\":{\"name\":\"\\\"$global\\\"\"}}"))
            assertTrue(node, node.contains("\"duration\":\"\$t\"") && node.contains("\"image\":\"\\\"u1/b.png\\\"\""))
            activity.pause().stop()
        } finally {
            LocalServer.master("DELETE", "classes/Component/$globalId")
        }
    }
}
