/*
 * Holds a folder's id, name, icon text and default flag.
 */
package com.evdanix.app.zalnebex.data.model

data class Folder(
    val id: String,
    val name: String,
    val icon: String,
    val isDefault: Boolean
)
