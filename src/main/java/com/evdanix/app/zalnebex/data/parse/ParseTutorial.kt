/*
 * Maps the Parse "Tutorial" class onto read-only properties, each delegate reading the field named
 * after its property; the string delegates return stored values unchanged.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.StringParseDelegate

@ParseClassName("Tutorial")
class ParseTutorial : ParseObject() {

    val typeIndex by IntParseDelegate(null)

    val type by StringParseDelegate<String>(null) { it }

    val index by IntParseDelegate(null)

    val title by StringParseDelegate<String>(null) { it }

    val url by StringParseDelegate<String>(null) { it }

}
