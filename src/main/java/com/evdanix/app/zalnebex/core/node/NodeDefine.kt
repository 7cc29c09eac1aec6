/*
 * Describes one node type: its display text, child limit, input and output definitions, optional
 * markers and the builder that creates a Node from a ComponentNode, its config and an optional
 * Node. Key lookups over the input and output lists either decode a stored string value into a
 * typed value or format it for display.
 */
package com.evdanix.app.zalnebex.core.node

import app.node.ComponentNode

data class NodeDefine @JvmOverloads constructor(
    val type: String,
    val showName: String,
    val description: String,
    val maxChildrenCount: Int,
    val inputDefines: List<NodeInputDefine>?,
    val outputDefines: List<NodeOutputDefine>?,
    val markers: List<MarkerKeys>? = null,
    // Defaults to the key of the first input, if any
    val mainKey: String? = inputDefines?.firstOrNull()?.key,
    val builder: (ComponentNode, NodeConfig, Node?) -> Node
) {
    val showDescription: String
        get() {
            // With a description of "Wait" and one input "Time" described as "ms", this yields "📖
            // Wait：" followed by a line "🏷️ Time：ms；". Null inputs leave only the header line.
            val inputDesc = inputDefines?.joinToString(separator = "\n") { "🏷️ ${it.showName}：${it.description}；" } ?: ""
            return "📖 $description：\n$inputDesc"
        }

    val isCom: Boolean
        get() = type == "com"

    fun getInput(key: String, value: String): Any? {
        // Returns null when there are no inputs or none has this key. Otherwise the input type's
        // class decodes the string.
        val input = inputDefines?.find { it.key == key } ?: return null
        val clz = input.type.kClass
        return clz.decodeValue(value)
    }

    fun getShowInput(key: String, value: String): String {
        // Falls back to a plain "key: value" when no definition has this key. getShowOutput does
        // the same for outputs.
        return inputDefines?.find { it.key == key }?.getShowInput(value) ?: "$key: $value"
    }

    fun getShowOutput(key: String, value: String): String {
        return outputDefines?.find { it.key == key }?.getShowOutput(value) ?: "$key: $value"
    }
}
