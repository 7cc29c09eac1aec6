/*
 * Holds an integer x and y, both defaulting to -1.
 */
package com.evdanix.app.zalnebex.data.model

data class ControllerLocal(
    val x: Int = -1,
    val y: Int = -1
)
