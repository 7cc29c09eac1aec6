package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import kotlinx.coroutines.runBlocking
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
import kotlin.random.Random

/**
 * The node menus' tree edits: the floating panel's 清空子节点 empties the root; then a node wrapped in a new parent
 * (插入父节点), a sibling added after that parent (添加同级节点), and a node moved into the parent (移动节点到..., 粘贴到内部);
 * saved, the server holds that tree.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EditorMenusTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun nodesWrappedAddedAndMoved() {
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
        ui.tap("菜单")
        ui.tap("清空子节点")
        ui.tap("确定删除")
        for (type in listOf("等待", "滑动")) {
            ui.tap("添加节点")
            assertTrue(ui.waitFor("选择节点类型"))
            ui.tap(type)
            ui.idle()
        }
        ui.tap("完整编辑器")
        assertTrue(ui.waitFor("时长:"))
        // 等待 wrapped in a seq, a click added after that seq (each from the selected node's add button).
        ui.tap("等待")
        ui.tapAt(764f, 236f)
        ui.tap("插入父节点")
        assertTrue(ui.waitFor("选择节点类型"))
        ui.tap("顺序执行")
        ui.idle()
        ui.tapAt(764f, 236f)
        ui.tap("添加同级节点")
        assertTrue(ui.waitFor("选择节点类型"))
        ui.tap("点击")
        ui.idle()
        // 滑动 moved into the new seq (its ⋯, then the seq's add button's paste).
        ui.tap("滑动")
        ui.tapAt(683f, 627f)
        ui.tap("移动节点到...")
        ui.tap("确定")
        ui.tap("顺序执行")
        ui.tapAt(764f, 236f)
        ui.tap("粘贴到内部")
        ui.tap("保存")
        ui.idle(2000, real = true)
        val main = scripts.scriptListFlow.value.first { it.name == "新脚本" }.mainComponent.id
        val node = LocalServer.master("GET", "classes/Component/$main").getString("node")
        assertTrue(node, node.endsWith("\"children\":[{\"type\":\"seq\",\"children\":[{\"type\":\"delay\",\"inputs\":{\"duration\":\"\"}}," +
            "{\"type\":\"slide\",\"inputs\":{\"start\":\"(500,500)\",\"end\":\"(500,200)\",\"duration\":\"135\"}}]}," +
            "{\"type\":\"click\",\"inputs\":{\"position\":\"(500,500)\",\"duration\":\"75\"}}]}"))
        activity.pause().stop()
    }
}
