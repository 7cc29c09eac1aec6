package com.evdanix.app.zalnebex.data.model

import java.util.Date

/**
 * 脚本
 * @param mainComponent 主节点
 * @param components 其他组件
 * @param args 脚本的参数
 * @param sortIndex 文件夹中脚本的排序
 * @param modifiable 是否可以修改
 * @param sharable 是否可分享
 */
data class Script(
    val id: String,
    val folderId: String,
    val sortIndex: Int, val args: List<ScriptArg>,
    val mainComponent: Component,
    val components: List<Component>,
    val publishInfoId: String?,
    val expireAt: Date?,
    val modifiable: Boolean,
    val sharable: Boolean,
    val logChecked: Boolean,
) {
    /**
     * Name and description are read live from mainComponent, so editing that component renames the
     * script.
     */
    val name get() = mainComponent.name
    val description get() = mainComponent.description
}
