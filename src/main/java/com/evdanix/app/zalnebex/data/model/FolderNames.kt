package com.evdanix.app.zalnebex.data.model

/** The label of [folder] in folder pickers: its icon, a space, then its name ([nameWithIcon]). */
fun getNameWithIcon(folder: Folder): String = folder.nameWithIcon
