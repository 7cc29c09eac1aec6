/*
 * Copies a ParseTutorial's five fields, in constructor order, into a Tutorial model.
 */
@file:JvmName("ParseTutorialKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Tutorial

val ParseTutorial.asModel: Tutorial
    get() {
        return Tutorial(typeIndex, type, index, title, url)
    }
