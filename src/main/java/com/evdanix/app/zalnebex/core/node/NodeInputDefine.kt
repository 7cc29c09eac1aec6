/*
 * Describes one node input: its key, type, display name, default, optional int range and select
 * kind. getShowInput prefixes the display name to getShowValue, which passes the value through
 * onShow when set and otherwise returns it unchanged.
 */
package com.evdanix.app.zalnebex.core.node


data class NodeInputDefine(
    val key: String,
    val type: ParamType,
    val showName: String,
    val description: String,
    val defaultValue: String = "",
    val intRange: IntRange? = null,
    val selectType: SelectType = SelectType.None,
    val nullable: Boolean = false,
    val onShow: ((String)->String)?= null
) {
    /**
     * 获取显示的输入
     */
    fun getShowInput(value: String):String {
        return "${showName}: ${getShowValue(value)}"
    }

    /**
     * 获取显示的值
     */
    fun getShowValue(value: String):String {
        return onShow?.invoke(value) ?: value
    }
}
