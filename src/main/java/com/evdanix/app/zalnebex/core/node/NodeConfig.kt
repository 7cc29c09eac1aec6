package com.evdanix.app.zalnebex.core.node

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// Moved here from NodeConfigKt.kt, so the JSON format can build without the decorator defines.
val NonnullJson =
    Json {
        // Properties still equal to their declared defaults are left out of the encoded JSON, and
        // decoding fills them back in from those defaults.
        encodeDefaults = false
    }

/**
 * 节点配置：一棵节点树以 JSON 保存在组件的 node 字段里
 *
 * @param type 节点类型，对应 NodeRegistry.defines 的键
 * @param inputs 输入项，值可以是字面值、$变量 或 {表达式}
 * @param outputs 输出项，值为 $变量
 * @param children 子节点；不能有子节点的类型为 null
 */
@Serializable
data class NodeConfig(
    val type: String,
    var name: String? = null,
    var disable: Boolean? = null,
    var delay: DelayConfig? = null,
    var timeout: TimeoutConfig? = null,
    var repeat: RepeatConfig? = null,
    val inputs: MutableMap<String, String> = LinkedHashMap(),
    val outputs: MutableMap<String, String> = LinkedHashMap(),
    val children: MutableList<NodeConfig>? = null,
) {
    fun encode(): String = NonnullJson.encodeToString(serializer(), this)

    companion object {
        /** Blank or undecodable text gives null; the failure is printed. */
        fun decode(text: String): NodeConfig? = try {
            if (text.isBlank()) null else NonnullJson.decodeFromString(serializer(), text)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
