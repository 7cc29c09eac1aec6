/*
 * Reads extra session fields from the ParseSession attributes and converts a session into the
 * app's Session model.
 */
@file:JvmName("ParseSessionKt")

package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseSession
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.nullableStringAttribute
import com.parse.ktx.delegates.stringAttribute
import com.evdanix.app.zalnebex.data.model.Session

val ParseSession.device: String? by nullableStringAttribute()
val ParseSession.installationId: String by stringAttribute()
/**
 * Read from the server-set map that records how the session was created.
 */
val ParseSession.createdWith: Map<String, *> by ParseDelegate<Map<String, *>>(null)

val ParseSession.asModel: Session
    get() {
        // A missing authProvider gives "unknown", and a value that is not a String throws
        // ClassCastException.
        return Session(
            id = objectId,
            loginType = createdWith["authProvider"] as String? ?: "unknown",
            installationId = installationId,
            device = device,
            createdAt = createdAt
        )
    }
