/*
 * Converts a ParseShareScript into the app's ShareScript model and turns a missing versionName
 * into an empty string.
 */
@file:JvmName("ParseShareScriptKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.ShareScript

val ParseShareScript.asModel: ShareScript
    get() {
        // The user pointer is converted through its own asModel extension.
        return ShareScript(this.objectId,this.scriptId,
            this.name,this.description,this.content ,this.versionCode, this.versionName ?: "",  this.user.asModel )
    }
