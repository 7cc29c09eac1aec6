/*
 * Read-only view of a server-side Version record: name, code, description, minimum version, and
 * per-channel boolean flags looked up by column name.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.StringParseDelegate

@ParseClassName("Version")
class ParseVersion : ParseObject() {
    val versionName: String by StringParseDelegate(null) { it }
    val versionCode: Int by IntParseDelegate(null)
    val description: String by StringParseDelegate(null) { it }
    val minVersion: Int by IntParseDelegate(null)

    /**
     * Parse's getBoolean yields false when the column is missing.
     */
    fun channel(channel: String): Boolean {
        return getBoolean(channel)
    }
}
