/*
 * Abstract description of a decorator kind, made up of its type key, display name, description and
 * input definitions. Key lookups take the first input with a matching key; a key with no match
 * yields an empty default or a plain "key: value" display string.
 */
package com.evdanix.app.zalnebex.core.node

abstract class DecoratorDefine<T>(
    val type: String,
    val showName: String,
    val description: String,
    val inputDefines: List<NodeInputDefine>
) {

    abstract fun newConfig(): T?

    fun defaultValue(key: String): String {
        return getNodeDefine(key)?.defaultValue ?: ""
    }

    fun getNodeDefine(key: String): NodeInputDefine? {
        return this.inputDefines.firstOrNull { it.key == key }
    }

    fun getShowDecorator(key: String, value: String): String {
        return this.inputDefines.firstOrNull { it.key == key }?.getShowInput(value) ?: "${key}: ${value}"
    }

    fun getShowDescription() = """📖 ${description}：
""" + this.inputDefines.joinToString(separator = "\n") { "🏷️ ${it.showName}：${it.description}；" }
}
