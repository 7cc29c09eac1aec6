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
 * A script built in the editor window as the user does it: a variable, an assign node whose expression is put
 * together from the palette ($d+30) and whose output is picked from the variables, a sub-tree (a seq holding a
 * slide) moved up and copied into a condition ({$d>100}); saved, the server holds that tree and playing it
 * dispatches the click, the moved slide and the copied one. Then the moved seq, given a click after its slide, is
 * removed alone (仅删除该节点): the slide and the click take its place in their order.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorTreeTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun builtTreeIsSavedAndPlayed() {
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
        for (type in listOf("计算赋值", "顺序执行", "条件执行")) {
            ui.tap("添加节点")
            assertTrue(ui.waitFor("选择节点类型"))
            ui.tap(type)
            ui.idle()
        }
        ui.tap("完整编辑器")
        assertTrue(ui.waitFor("条件:"))
        // The variable d (整数, 120).
        ui.tap("变量")
        ui.tap("新增变量")
        ui.tapAt(351f, 248f)
        ui.type(null, "d")
        ui.type("初始值", "120")
        ui.tap("确定")
        assertTrue(ui.waitFor("120"))
        ui.tap("关闭")
        // The assign node: its expression from the palette's d and +, then typed on; its output picked.
        ui.tap("计算赋值")
        ui.tapAt(764f, 433f)
        assertTrue(ui.waitFor("编辑节点"))
        ui.tapAt(629f, 785f)
        assertTrue(ui.waitFor("设置参数"))
        ui.tapAt(205f, 813f)
        ui.tapAt(390f, 696f)
        assertTrue(ui.texts().toString(), "\$d+" in ui.texts())
        ui.type("\$d+", "\$d+30")
        assertTrue(ui.waitFor("初始结果：150"))
        ui.tap("确定")
        ui.tapAt(629f, 890f)
        assertTrue(ui.waitFor("设置输出"))
        ui.tapAt(399f, 890f)
        assertTrue(ui.waitFor("选择变量"))
        ui.tap("\$d")
        ui.tap("确认选择")
        ui.tap("确定")
        assertTrue(ui.waitFor("变量: \$d"))
        ui.tap("确定")
        // The inner seq gets a slide, moves up above the assign, and is copied into the condition.
        ui.tapAt(477f, 572f)
        ui.tapAt(764f, 518f)
        ui.tap("添加子节点")
        assertTrue(ui.waitFor("选择节点类型"))
        ui.tap("滑动")
        ui.idle()
        ui.tapAt(477f, 508f)
        ui.tapAt(452f, 587f)
        ui.tapAt(682f, 440f)
        ui.tap("复制")
        ui.tap("确定")
        ui.tap("条件执行")
        ui.tapAt(682f, 740f)
        ui.tap("粘贴到内部")
        // The condition {$d>100}.
        ui.tapAt(764f, 716f)
        assertTrue(ui.waitFor("编辑节点"))
        ui.tapAt(629f, 838f)
        ui.tap("表达式")
        ui.type("false", "\$d>100")
        assertTrue(ui.waitFor("初始结果：true"))
        ui.tap("确定")
        ui.tap("确定")
        assertTrue(ui.waitFor("条件: {\$d>100}"))
        ui.tap("保存")
        ui.idle(2000, real = true)
        val main = scripts.scriptListFlow.value.first { it.name == "新脚本" }.mainComponent.id
        val node = LocalServer.master("GET", "classes/Component/$main").getString("node")
        val slide = "{\"type\":\"seq\",\"children\":[{\"type\":\"slide\",\"inputs\":{\"start\":\"(500,500)\",\"end\":\"(500,200)\",\"duration\":\"135\"}}]}"
        assertTrue(node, node.contains("\"children\":[{\"type\":\"click\"") && node.contains("}},$slide,{\"type\":\"assign\",\"inputs\":{\"exp\":\"{\$d+30}\"},\"outputs\":{\"result\":\"\$d\"}}," +
            "{\"type\":\"cdt\",\"inputs\":{\"condition\":\"{\$d>100}\"},\"children\":[$slide]}]}"))
        // Closed and played: the click, the moved slide, the copied slide (d is 150 > 100), again.
        ui.tapAt(774f, 40f)
        ui.touch("启动暂停")
        val end = System.currentTimeMillis() + 10000
        val lines = mutableListOf<String>()
        while (lines.size < 4 && System.currentTimeMillis() < end) { ui.idle(100); lines += device.dispatched() }
        ui.touch("停止")
        val slideLine = "gesture stroke (500,500) -> (500,200) start 0 ms, 135 ms"
        assertEquals(listOf("gesture stroke (500,500) start 0 ms, 75 ms", slideLine, slideLine, "gesture stroke (500,500) start 0 ms, 75 ms"), lines.take(4))
        // Edited anew: the moved seq gets a click after its slide (its add button), then its delete button's 仅删除该节点
        // puts the slide and the click in its place, in that order.
        ui.tap("编辑脚本")
        assertTrue(ui.waitFor("完整编辑器"))
        ui.tap("完整编辑器")
        assertTrue(ui.waitFor("变量: \$d"))
        ui.tapAt(477f, 362f)
        ui.tapAt(764f, 373f)
        ui.tap("添加子节点")
        assertTrue(ui.waitFor("选择节点类型"))
        ui.tap("点击")
        ui.idle()
        ui.tapAt(477f, 362f)
        ui.tapAt(605f, 441f)
        ui.tap("仅删除该节点")
        ui.tap("保存")
        ui.idle(2000, real = true)
        val edited = LocalServer.master("GET", "classes/Component/$main").getString("node")
        assertTrue(edited, edited.contains("}},{\"type\":\"slide\",\"inputs\":{\"start\":\"(500,500)\",\"end\":\"(500,200)\",\"duration\":\"135\"}}," +
            "{\"type\":\"click\",\"inputs\":{\"position\":\"(500,500)\",\"duration\":\"75\"}},{\"type\":\"assign\""))
        // The root holds several nodes, so its 仅删除该节点 is off: touched, it leaves the saved tree as it was.
        ui.tapAt(182f, 225f)
        ui.tapAt(222f, 321f)
        ui.touch("仅删除该节点")
        ui.tap("保存")
        ui.idle(2000, real = true)
        assertEquals(edited, LocalServer.master("GET", "classes/Component/$main").getString("node"))
        activity.pause().stop()
    }
}
