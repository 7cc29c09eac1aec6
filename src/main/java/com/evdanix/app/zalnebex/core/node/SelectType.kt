/*
 * Lists the setting kinds a node can use, each with a display name and an optional formatter that
 * turns a stored string value into a display label. Formatters are private companion extensions,
 * and most fall back to the raw string when they cannot build a label.
 */
package com.evdanix.app.zalnebex.core.node

import app.util.LauncherAppRepository
import kotlinx.serialization.Serializable
import nodes.KeyNode
import nodes.LoopNode2
import nodes.ScriptControlNodes

//设置的类型
@Serializable
enum class SelectType(val showName: String,val onShow : ((String) -> String)? = null) {
    /**
     * Entries given only a name leave onShow null.
     */
    None("无"),
    Component("组件"),
    Script("脚本"),
    Variant("变量"),
    Color("颜色"),
    Key("操作",{  it.keyLabel() }),
    App("应用", { it.resolveBoundValue() }),
    Loop("遍历模式", { it.loopLabel() }),
    ScriptCtrl("脚本控制", { it.scriptCtrlLabel() }),
    Image("图片", { it.summarizeTextCount() }),
    Gesture("手势", { it.describeRecordState() }),
    Custom("自定"),
    ;

    companion object {
        // Numeric values map to a label; anything else is shown as is
        private fun String.keyLabel(): String = toIntOrNull()?.let { KeyNode.keyOptions[it] ?: "未知" } ?: this

        /**
         * Uses the same lookup as the operation labels, but against the loop order options.
         */
        private fun String.loopLabel(): String = toIntOrNull()?.let { LoopNode2.orderOptions[it] ?: "未知" } ?: this

        private fun String.scriptCtrlLabel(): String = toIntOrNull()?.let { ScriptControlNodes.scriptCtrlOptions[it] ?: "未知" } ?: this

        /**
         * The decoded value is force-unwrapped, so a null decode throws; an unknown app or a
         * missing name shows the raw string.
         */
        private fun String.resolveBoundValue(): String = LauncherAppRepository.cachedApps[String::class.decodeValue<String>(this)!!]?.name?.value ?: this

        /**
         * A blank text reads "未录制" and any other text reads "已录制"; a null textValue shows the raw
         * string.
         */
        private fun String.describeRecordState(): String = textValue?.let { if (it.isBlank()) "未录制" else "已录制" } ?: this

        /**
         * For example, "a b\nc" counts 3 and shows "共3张"; blank text counts 0 and shows the raw
         * string.
         */
        private fun String.summarizeTextCount(): String = textValue?.trim()?.split(' ', '\n')?.filter { it.trim().isNotEmpty() }?.size?.takeIf { it > 0 }?.let { "共${it}张" } ?: this
    }
}
