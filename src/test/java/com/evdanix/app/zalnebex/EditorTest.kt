package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.editor.ScriptEditorViewModel
import app.overlay.FloatingWindow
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
import ui.editor.canvas.NodeActionFunction
import kotlin.random.Random

/**
 * The script editor as a user works it: the controller's 编辑脚本 opens the editor window on the new script; a node
 * added from the chooser, its input set in its dialog, copied and pasted, a copy deleted, a variable added, a node
 * saved as a component, new components from the components list's two tabs; 保存 puts the tree on the server and playing the script runs it.
 * A click's position marker shows as its input's dialog opens, moves by a drag and goes when the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun editedTreeIsSavedAndPlayed() {
        ShadowChoreographer.setPaused(true)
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
        // The chooser lists the types by name; 等待 goes under the root.
        ui.tap("添加节点")
        assertTrue(ui.waitFor("选择节点类型"))
        assertTrue(listOf("顺序执行", "点击", "滑动", "计算赋值").all { it in ui.texts() })
        ui.tap("等待")
        ui.tap("完整编辑器")
        assertTrue(ui.waitFor("时长:"))
        // The node's dialog (the selected node's wrench), its input's editor (the row's pen): 300 ms.
        ui.tap("等待")
        ui.tapAt(764f, 451f)
        assertTrue(ui.waitFor("编辑节点"))
        ui.tapAt(629f, 838f)
        assertTrue(ui.waitFor("设置参数"))
        ui.type("时长", "300")
        ui.tap("确定")
        ui.tap("确定")
        assertTrue(ui.waitFor("时长: 300 毫秒"))
        // Copy it (its add button's menu), paste it into the root, delete the copy again.
        ui.tapAt(764f, 374f)
        ui.tap("复制")
        ui.tap("确定")
        ui.tap("顺序执行")
        ui.tapAt(380f, 235f)
        ui.tap("粘贴到内部")
        assertEquals(2, ui.texts().count { it == "时长: 300 毫秒" })
        val vm = FloatingWindow.viewModels.values.filterIsInstance<ScriptEditorViewModel>().single()
        NodeActionFunction(vm.getCurrentNode()!!.children!!.last(), vm, 2).invoke()
        ui.idle()
        assertEquals(1, ui.texts().count { it == "时长: 300 毫秒" })
        // A variable t (整数, 300).
        ui.tap("变量")
        ui.tap("新增变量")
        ui.tapAt(351f, 248f)
        ui.type(null, "t")
        ui.type("初始值", "300")
        ui.tap("确定")
        assertTrue(ui.waitFor("t"))
        ui.tap("关闭")
        // The click node's position: its pen's position button shows the marker, dragging it moves the point.
        ui.tap("点击")
        // The wrench as first drawn; it settles below, beside the node's delay row.
        ui.tapAt(764f, 297f)
        ui.idle()
        ui.tapAt(764f, 370f)
        assertTrue(ui.waitFor("编辑节点"))
        ui.tapAt(630f, 747f)
        assertTrue(ui.waitFor("设置参数"))
        // The marker shows as the dialog opens (the position button's icon) and goes with the dialog.
        fun markers() = ui.windows().count { it.width == 72 && it.height == 72 }
        assertEquals(1, markers())
        ui.drag(500f, 500f, 300f, 700f, 300)
        assertTrue(listOf("323", "677").all { it in ui.texts() })
        ui.tap("确定")
        assertEquals(0, markers())
        ui.tap("确定")
        assertTrue(ui.texts().any { it.startsWith("位置: (323, 677)") })
        // The click node saved as the component 点击组件 (its "more" menu).
        ui.tapAt(682f, 393f)
        ui.tap("保存为组件")
        ui.tapAt(399f, 834f)
        ui.type(null, "点击组件")
        ui.tap("确定")
        assertTrue(ui.waitFor("点击组件"))
        // 组件: a new script component joins the 组件 tab's list, a new global one the 收藏 tab's.
        ui.tap("组件")
        ui.tap("新增脚本组件")
        assertTrue(ui.waitFor("新建组件"))
        ui.type(null, "组一")
        ui.tap("确定")
        assertTrue(ui.waitFor("组一"))
        ui.tap("收藏")
        ui.tap("新增全局组件")
        ui.type(null, "全局一")
        ui.tap("确定")
        assertTrue(ui.waitFor("全局一"))
        ui.tap("x")
        ui.tap("保存")
        ui.idle(2000, real = true)
        val main = scripts.scriptListFlow.value.first { it.name == "新脚本" }.mainComponent.id
        val saved = LocalServer.master("GET", "classes/Component/$main")
        val node = saved.getString("node")
        assertTrue(node, node.contains("\"type\":\"com\",\"inputs\":{\"name\":\"点击组件\"}") &&
            node.contains("{\"type\":\"delay\",\"inputs\":{\"duration\":\"300\"}}"))
        assertEquals("t:Int=300", saved.getJSONArray("variants").getString(0))
        // Closed and played: the component's click reaches the system.
        ui.tapAt(774f, 40f)
        ui.touch("启动暂停")
        val end = System.currentTimeMillis() + 10000
        var lines = emptyList<String>()
        while (lines.isEmpty() && System.currentTimeMillis() < end) { ui.idle(100); lines = device.dispatched() }
        assertEquals("gesture stroke (323,677) start 0 ms, 75 ms", lines.first())
        ui.touch("停止")
        activity.pause().stop()
    }
}
