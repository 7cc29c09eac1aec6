package com.evdanix.app.zalnebex.data.model

import app.expression.eval.VariantConfig

import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys

/**
 * 组件模型类
 *
 * @property id 组件唯一标识符
 * @property name 组件名称
 * @property description 组件描述信息
 * @property node 组件关联的节点信息
 * @property variants 组件变体列表
 * @property exports 组件导出项列表
 * @property outputs 组件输出列表
 * @property markers 组件标记列表，用于存储组件的各种标记信息
 * @property images 组件图片列表
 * @property isFav 是否为收藏组件标识
 * @property isSystem 是否为系统组件标识
 * @property isSplit 是否为拆分组件标识
 */
data class Component(
    val id: String,
    val name:String,
    val description:String,
    val node:String,
    val variants: List<VariantConfig>,
    val exports: List<Export>,
    val outputs: List<String>,
    val markers: List<MarkerKeys>,
    val images: List<String>,
    val isFav:Boolean,
    val isSystem:Boolean,
    val isSplit:Boolean = false
)
