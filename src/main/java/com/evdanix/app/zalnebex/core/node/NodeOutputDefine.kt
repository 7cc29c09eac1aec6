/*
 * Describes one node output; getShowOutput formats a value as "showName: value" for display.
 */
package com.evdanix.app.zalnebex.core.node

data class NodeOutputDefine(
    val key: String,
    val type: ParamType,
    val showName: String,
    val description: String,
) {
    /**
     * 获取展示的输出
     */
    fun getShowOutput(value: String): String {
        return "${showName}: ${value}"
    }

}
