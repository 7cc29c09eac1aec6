/*
 * Maps a ParseShortCut to the ShortCut model field by field.
 */
@file:JvmName("ParseShortCutKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.ShortCut

val ParseShortCut.asModel: ShortCut
    get() {
        return ShortCut(
            name = this.name,
            script = this.script.asModel,
            size = this.size,
            alpha = this.alpha,
            mode = this.mode,
            x = this.x,
            y = this.y
        )
    }
