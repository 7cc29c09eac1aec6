package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.overlay.FloatingWindow
import app.publish2.AccountRepository
import app.node.NodeRegistry
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import ui.editor.canvas.NodeConfigAction
import kotlin.random.Random

/**
 * The editor's tree rules: copy into a full node, moves at the ends, removal, a variable renamed across a tree; in the
 * editor, a batch edit of a node's children and the 1000-node limit.
 */
@RunWith(RobolectricTestRunner::class)
class EditorRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    private fun tree(json: String) = FlowNode(NodeConfig.decode(json)!!) { null }

    @Test
    fun treeOperationsKeepTheirEdges() {
        val root = tree("""{"type":"seq","children":[{"type":"delay","inputs":{"duration":"1"}},{"type":"delay","inputs":{"duration":"2"}}]}""")
        val (first, second) = root.children!!.toList()
        // Moving the first node up or the last down changes nothing; a move keeps the saved config in step.
        root.moveUp(first); root.moveDown(second)
        assertEquals(listOf("1", "2"), root.config.children!!.map { it.inputs["duration"] })
        root.moveDown(first)
        assertEquals(listOf("2", "1"), root.config.children!!.map { it.inputs["duration"] })
        // A copy lands right after its source, as a deep copy; a node that is not a child is neither copied nor removed.
        val copy = root.copyChild(first)!!
        copy.setInput("duration", "3", false)
        assertEquals(listOf("2", "1", "3"), root.config.children!!.map { it.inputs["duration"] })
        assertNull(root.copyChild(root))
        assertEquals(-1, root.removeChild(root))
        assertEquals(4, root.countNodes())
        // A node that holds one child is full with it: no copy goes in.
        val single = NodeRegistry.defines.values.first { it.maxChildrenCount == 1 }.type
        val full = tree("""{"type":"$single","children":[{"type":"delay","inputs":{"duration":"1"}}]}""")
        assertNull(full.copyChild(full.children!!.single()))
        assertEquals(1, full.config.children!!.size)
    }

    @Test
    fun variableRenameReachesEveryReference() {
        val root = tree("""{"type":"seq","repeat":{"enable":true,"times":"${'$'}a","interval":"0","until":"false","once":"${'$'}a"},
            "children":[{"type":"seq","children":[{"type":"delay","inputs":{"duration":"{${'$'}a*2+${'$'}ab}"}}]},
            {"type":"delay","inputs":{"duration":"${'$'}ab"}}]}""")
        root.renameKey("a", "n")
        val encoded = root.config.encode()
        assertTrue(encoded, encoded.contains("\"times\":\"\$n\""))
        assertTrue(encoded, encoded.contains("\"once\":\"\$n\""))
        // A grandchild's expression: the name changes, every variable keeps its '$'.
        assertTrue(encoded, encoded.contains("\"duration\":\"{\$n*2+\$ab}\""))
        // Another name that starts the same is left alone.
        assertTrue(encoded, encoded.contains("\"duration\":\"\$ab\""))
    }

    /**
     * A node's ⋯ → 批量编辑子节点 sets an input on all its children of one type; past 1000 nodes, 克隆 and 粘贴到内部
     * show 重要提示 and leave the tree as it was.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun batchEditAndNodeLimit() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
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
        repeat(2) {
            ui.tap("添加节点")
            assertTrue(ui.waitFor("选择节点类型"))
            ui.tap("等待")
        }
        ui.tap("完整编辑器")
        assertTrue(ui.waitFor("时长:"))
        // The root (a click and the two waits under it): its ⋯ → 批量编辑子节点, the type 等待, 时长 300.
        ui.tap("顺序执行")
        ui.tapAt(299f, 321f)
        ui.tap("批量编辑子节点")
        assertTrue(ui.waitFor("筛选节点类型"))
        ui.tap("全部")
        ui.tap("等待")
        ui.tapRight("时长: ")
        assertTrue(ui.waitFor("设置参数"))
        ui.type("时长", "300")
        ui.tap("确定")
        ui.tap("确认修改")
        assertEquals(2, ui.texts().count { it == "时长: 300 毫秒" })
        assertTrue(ui.texts().any { it.startsWith("位置: (500,500)") })
        // A seq of 499 waits added as the program adds a picked node (504 nodes in all, the seq selected).
        val vm = FloatingWindow.viewModels.values.filterIsInstance<ScriptEditorViewModel>().single()
        val root = vm.getCurrentNode()!!
        val delays = List(499) { """{"type":"delay","inputs":{"duration":"1"}}""" }.joinToString(",")
        NodeConfigAction(root, vm, 0).invoke(NodeConfig.decode("""{"type":"seq","children":[$delays]}""")!!)
        assertTrue(ui.waitFor("时长: 1 毫秒"))
        assertEquals(504, root.countNodes())
        // Its ⋯ → 克隆, then 复制 and 粘贴到内部: each would make 1004.
        ui.tapAt(683f, 651f)
        ui.tap("克隆")
        assertTrue(ui.waitFor("重要提示"))
        ui.tap("我知道了")
        ui.tapAt(683f, 651f)
        ui.tap("复制")
        ui.tap("确定")
        ui.tapAt(683f, 651f)
        ui.tap("粘贴到内部")
        assertTrue(ui.waitFor("重要提示"))
        ui.tap("我知道了")
        assertEquals(504, root.countNodes())
        assertEquals(499, ui.texts().count { it == "时长: 1 毫秒" })
        activity.pause().stop()
    }
}
