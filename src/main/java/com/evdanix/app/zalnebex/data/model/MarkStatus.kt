/*
 * Pairs an optional FlowNode with a drag flag; by default there is no node and no drag.
 */
package com.evdanix.app.zalnebex.data.model

import app.editor.FlowNode

data class MarkStatus(
    val node: FlowNode? = null,
    val isDrag: Boolean = false,
)
