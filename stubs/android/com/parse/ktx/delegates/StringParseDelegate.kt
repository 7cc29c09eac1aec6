// Stand-in for the Parse Android SDK's ktx module (com.parse.ktx.delegates), which is not published on Maven Central.
// Written from the callers in this app: only the members they use.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

/**
 * A String field under [name] (or the property's name), read through [filter]. An unset field reads as null
 * (the filter is not called); assigning null removes the field.
 */
class StringParseDelegate<T : String?>(private val name: String?, private val filter: (String) -> T) {
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): T =
        uncheckedValue(parseObject.getString(name ?: property.name)?.let(filter))

    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: T) {
        parseObject.putOrRemove(name ?: property.name, value)
    }
}

/** A String field named after the property (or [name]). */
fun stringAttribute(name: String? = null): StringParseDelegate<String> = StringParseDelegate(name) { it }

/** A String field that may be unset, named after the property (or [name]). */
fun nullableStringAttribute(name: String? = null): StringParseDelegate<String?> = StringParseDelegate(name) { it }
