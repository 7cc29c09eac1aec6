/*
 * Maps the Parse "Script" class, with properties delegated to Parse attributes. It holds pointers
 * to its owner, folder and main component, plus lists of args and components. The data is
 * converted to the Script model in ParseScriptKt.
 */
package com.evdanix.app.zalnebex.data.parse

import app.util.ParseAnyDelegate
import app.util.ParseStringDelegate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ListParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import java.util.Date

@ParseClassName("Script")
class ParseScript : ParseObject() {

    var user: ParseUser by ParseDelegate<ParseUser>(null)

    var folder: ParseFolder by ParseDelegate<ParseFolder>(null)

    /**
     * Ordering position of the script within its folder.
     */
    var sortIndex: Int by IntParseDelegate(null)

    var args: MutableList<String>? by ListParseDelegate<String>(null)

    var mainComponent: ParseComponent by ParseDelegate<ParseComponent>(null)

    var components: MutableList<ParseComponent>? by ListParseDelegate<ParseComponent>(null)

    var publishInfoId: String? by ParseStringDelegate()

    var expireAt: Date? by ParseAnyDelegate()

    /**
     * Nullable so that an unset value is distinct from false; ParseScriptKt treats null as true.
     */
    var sharable: Boolean? by ParseAnyDelegate()

    var modifiable: Boolean? by ParseAnyDelegate()

    /**
     * When this is null, the model takes its value from modifiable instead.
     */
    var logChecked: Boolean? by ParseAnyDelegate()
}
