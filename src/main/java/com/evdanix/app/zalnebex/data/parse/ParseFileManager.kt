/*
 * Holds byte arrays in memory by id; loadFile throws when the id has no entry.
 */
package com.evdanix.app.zalnebex.data.parse

object ParseFileManager {
    private val caches = mutableMapOf<String, ByteArray>()

    fun loadFile(id: String) = caches[id]!!
}
