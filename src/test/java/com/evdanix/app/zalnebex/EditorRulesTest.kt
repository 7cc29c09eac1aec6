package com.evdanix.app.zalnebex

import app.editor.FlowNode
import app.node.NodeRegistry
import com.evdanix.app.zalnebex.core.node.NodeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The editor's tree rules: copy into a full node, moves at the ends, removal, a variable renamed across a tree. */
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
        val root = tree("""{"type":"seq","repeat":{"enable":true,"times":"${'$'}a","interval":"0","until":"false","once":"true"},
            "children":[{"type":"seq","children":[{"type":"delay","inputs":{"duration":"{${'$'}a*2+${'$'}ab}"}}]},
            {"type":"delay","inputs":{"duration":"${'$'}ab"}}]}""")
        root.renameKey("a", "n")
        val encoded = root.config.encode()
        assertTrue(encoded, encoded.contains("\"times\":\"\$n\""))
        // A grandchild's expression: the name changes, every variable keeps its '$'.
        assertTrue(encoded, encoded.contains("\"duration\":\"{\$n*2+\$ab}\""))
        // Another name that starts the same is left alone.
        assertTrue(encoded, encoded.contains("\"duration\":\"\$ab\""))
    }
}
