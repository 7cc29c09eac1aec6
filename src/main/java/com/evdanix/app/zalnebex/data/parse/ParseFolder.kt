/*
 * Maps the Parse "Folder" class: the owning user, a sort position, a name, an icon and a default
 * flag, each stored under its property name.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.StringParseDelegate

@ParseClassName("Folder")
class ParseFolder: ParseObject() {
    var user: ParseUser by ParseDelegate(null)
    var sortIndex by IntParseDelegate(null)
    var name by StringParseDelegate<String>(null) { it }
    var icon by StringParseDelegate<String>(null) { it }
    /**
     * Reads as false when unset.
     */
    var isDefault by BooleanParseDelegate(null)
}
