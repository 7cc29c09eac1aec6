/*
 * Declares the Parse class ShortCut, which stores a shortcut that points to a ParseScript and
 * keeps its display settings.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.FloatParseDelegate
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("ShortCut")
class ParseShortCut : ParseObject() { // 快捷方式
    var name: String by stringAttribute()
    /**
     * This is a pointer to another ParseObject rather than a copied value.
     */
    var script : ParseScript by ParseDelegate<ParseScript>(null)
    /**
     * size and alpha are stored as floats, and mode, x and y as ints.
     */
    var size : Float by FloatParseDelegate(null)
    var alpha : Float by FloatParseDelegate(null)
    var mode : Int by IntParseDelegate(null)
    var x : Int by IntParseDelegate(null)
    var y : Int by IntParseDelegate(null)
}
