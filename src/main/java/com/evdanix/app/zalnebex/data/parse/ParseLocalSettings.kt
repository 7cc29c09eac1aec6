package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.MapParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.StringParseDelegate

/**
 * Field keys come from the property names, so renaming a property here loses values already saved
 * under the old name.
 */
@ParseClassName("UserLocalSettings")
class ParseLocalSettings : ParseObject() {

    var user by ParseDelegate<ParseUser>(null)

    /**
     * A missing int field reads as 0.
     */
    var controllerX by IntParseDelegate(null)

    var controllerY by IntParseDelegate(null)

    var scriptId by StringParseDelegate<String?>(null) { it }

    var folderId by StringParseDelegate<String?>(null) { it }

    /**
     * Missing boolean fields read as false, so a fresh settings object starts with every flag off.
     */
    var recommendOpen by BooleanParseDelegate(null)

    var isEditOpen by BooleanParseDelegate(null)

    var isNewOpen by BooleanParseDelegate(null)

    var isHomeOpen by BooleanParseDelegate(null)

    var isListOpen by BooleanParseDelegate(null)

    var isRecordOpen by BooleanParseDelegate(null)

    var isTimerOpen by BooleanParseDelegate(null)

    var isSettingOpen by BooleanParseDelegate(null)

    var isExitOpen by BooleanParseDelegate(null)

    var isMoreOpen by BooleanParseDelegate(null)

    var isLogOpen by BooleanParseDelegate(null)

    var isExpandController by BooleanParseDelegate(null)

    var clockLocal by MapParseDelegate<Int>(null)

    var performance by IntParseDelegate(null)

    var logLevel by IntParseDelegate(null)

}
