/*
 * Maps the Parse "Component" class onto typed properties, each a ktx delegate over a field of the
 * underlying ParseObject. With a null name, a delegate keys its field by the property's own name,
 * so renaming a property changes the column it reads and writes.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.ListParseDelegate
import com.parse.ktx.delegates.StringParseDelegate

@ParseClassName("Component")
class ParseComponent : ParseObject() {
    var name by StringParseDelegate<String>(null) { it }
    var description: String? by StringParseDelegate<String?>(null) { it }
    var variants by ListParseDelegate<String>(null)
    var node by StringParseDelegate<String>(null) { it }
    var images by ListParseDelegate<String>(null)
    var exports by ListParseDelegate<String>(null)
    var outputs by ListParseDelegate<String>(null)
    var markers by ListParseDelegate<String>(null)

    /**
     * isSystem and isSplit can only be read here, while isFav can also be set.
     */
    val isSystem by BooleanParseDelegate(null)
    var isFav by BooleanParseDelegate(null)

    val isSplit by BooleanParseDelegate(null)
}
