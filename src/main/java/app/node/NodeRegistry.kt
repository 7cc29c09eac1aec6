/*
 * Central index of node types. A fixed list of definitions is keyed by type string, and every
 * lookup, node build and default config goes through that map. Default configs take only each
 * definition's input defaults, plus an empty children list for types that allow children.
 * defaultSequence uses this to produce an encoded starter sequence when the object is initialised.
 */
package app.node

import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import nodes.AssignNode
import nodes.ClickNode
import nodes.ColorAreaNode
import nodes.ColorDetectDefines
import nodes.ColorExtractNode
import nodes.ComponentCallNode
import nodes.ConditionNode
import nodes.DelayNode2
import nodes.ExtractTextNode
import nodes.GestureNode
import nodes.ImageRecognizeNode
import nodes.InputTextNode
import nodes.InterruptNode
import nodes.KeyNode
import nodes.LaunchAppNode2
import com.evdanix.app.zalnebex.core.node.Node
import nodes.LoopNode2
import nodes.NumberRecognizeNode
import nodes.OpenWebNode
import nodes.ParallelNode
import nodes.ScriptControlNodes
import nodes.SequenceNode
import nodes.SlideNode
import nodes.SubScriptNode
import nodes.TextRecognizeNode

/**
 * 节点注册表：管理所有节点类型的定义、构造和默认配置
 */
object NodeRegistry {

    /** 按名称查找同文件夹内的脚本（执行脚本节点用），由脚本运行方设置 */
    fun interface ScriptCache { fun findScript(name: String): ScriptContext? }

    /**
     * Starts null, so callers that look up scripts by name must handle the case where no cache has
     * been assigned.
     */
    var nodeCache: ScriptCache? = null

    /** 正在运行的主脚本 */
    var current: ScriptContext? = null

    /** 所有节点定义，按类型标识索引 */
    @JvmField
    val defines: LinkedHashMap<String, NodeDefine> = LinkedHashMap<String, NodeDefine>().also {map->
        listOf(
            SequenceNode.definition,
            ParallelNode.definition,
            ConditionNode.definition,
            LoopNode2.definition,
            InterruptNode.definition,
            ClickNode.definition,
            SlideNode.definition,
            KeyNode.definition,
            LaunchAppNode2.definition,
            OpenWebNode.definition,
            InputTextNode.definition,
            DelayNode2.definition,
            TextRecognizeNode.definition,
            ImageRecognizeNode.definition,
            ColorDetectDefines.define,
            NumberRecognizeNode.definition,
            ColorAreaNode.definition,
            ColorExtractNode.definition,
            ExtractTextNode.definition,
            AssignNode.definition,
            nodes.ComponentNode.definition,
            SubScriptNode.definition,
            GestureNode.definition,
            ScriptControlNodes.scriptControlDefine
        ).forEach { map[it.type] = it }
    }

    /**
     * Initialised in declaration order after defines, which createDefaultConfig reads; placing
     * this above defines would make that lookup fail during object init.
     */
    @JvmField
    val defaultSequence: String = createDefaultConfig("seq").apply {
            repeat = RepeatConfig(true, "-1", "0", "false", "true")
            // The safe call skips adding the click silently if the seq definition allows no
            // children and its children list is null.
            children?.add(createDefaultConfig("click").apply {
                delay = DelayConfig(true, "0", "500")
            })
        }.encode()

    /**
     * An unregistered type throws NullPointerException at the !!. Otherwise the definition's
     * builder receives the owning component, the config and the log entry unchanged.
     */
    fun buildNode(component: ComponentNode, cfg: NodeConfig, logEntry: Node?) = defines[cfg.type]!!.builder.invoke(component, cfg, logEntry)

    /**
     * 按类型标识查找节点定义
     *
     * @param type 节点类型标识字符串
     * @return 对应的 [NodeDefine]，未找到时返回 null
     */
    fun findDefine(type: String): NodeDefine? = defines[type]

    /**
     * 创建指定节点类型的默认配置（仅初始化参数默认值，不创建子节点）
     *
     * @param type 节点类型标识字符串
     * @return 默认的 [NodeConfig]
     */
    fun createDefaultConfig(type: String): NodeConfig {
        // As in buildNode, an unknown type throws here instead of returning null.
        val d = defines[type]!!
        // Params hold each input's default keyed by input key; for duplicate keys, the last one
        // wins. For example, inputs x=1 and y=2 give {x=1, y=2}, and a definition with no inputs
        // gets an empty map. Children is an empty list only when maxChildrenCount is above 0,
        // otherwise null.
        return NodeConfig(
            type,
            null,
            null,
            null,
            null,
            null,
            d.inputDefines?.associate { it.key to it.defaultValue }?.toMutableMap() ?: LinkedHashMap(),
            LinkedHashMap<String, String>(),
            if (d.maxChildrenCount > 0) ArrayList() else null
        )
    }
}
