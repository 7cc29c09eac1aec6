/*
 * Adds a computed nameWithIcon: the icon, one space, then the name.
 */
@file:JvmName("FolderKt")

package com.evdanix.app.zalnebex.data.model

val Folder.nameWithIcon: String
    get() = "$icon $name"
