package com.evdanix.app.zalnebex.core

/** 节点执行器引用组件运行上下文时用的名称 */
typealias NodeComponent = app.node.ComponentNode
