/*
 * Maps a Parse "PublishDetail" record to typed Kotlin properties. Every property is delegated, so
 * reads and writes go to the underlying ParseObject's fields rather than to Kotlin backing fields,
 * and changes reach the server only once the object is saved through the usual ParseObject calls.
 */
package com.evdanix.app.zalnebex.data.parse

import app.util.ParseAnyDelegate
import app.util.ParseStringDelegate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ListParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.stringAttribute

/**
 * The annotation ties this subclass to the server class name, and the subclass must be registered
 * with Parse before queries return this type.
 */
@ParseClassName("PublishDetail")
class ParsePublishDetail : ParseObject() {
    /**
     * Passing null as the name makes the library delegate use the property name as the field key.
     * The same holds for the other library delegates below.
     */
    var publish: ParsePublishInfo by ParseDelegate<ParsePublishInfo>(null)
    var version: Int by IntParseDelegate(null)
    var state: Int by IntParseDelegate(null)
    var message: String? by ParseStringDelegate()
    var originId: String by stringAttribute()
    var title: String by stringAttribute()
    var content: String by stringAttribute()
    var description: String by stringAttribute()
    var instruction: String by stringAttribute()
    var qqGroup: String? by ParseStringDelegate()
    var adaptResolution: Boolean by BooleanParseDelegate(null)
    var designResolution: String by stringAttribute()
    var tags: MutableList<String>? by ListParseDelegate<String>(null)
    var video: String? by ParseStringDelegate()
    var images: MutableList<String>? by ListParseDelegate<String>(null)
    var price: Int by IntParseDelegate(null)
    var period: Int by IntParseDelegate(null)
    var modifiable: Boolean by BooleanParseDelegate(null)
    var sharable: Boolean by BooleanParseDelegate(null)
    var logChecked: Boolean? by ParseAnyDelegate()
}
