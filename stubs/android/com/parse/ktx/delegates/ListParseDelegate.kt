// Stand-in for the Parse Android SDK's ktx module (com.parse.ktx.delegates), which is not published on Maven Central.
// Written from the callers in this app: only the members they use.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

/** A list field under [name] (or the property's name). An unset field reads as null; assigning null removes it. */
class ListParseDelegate<T>(private val name: String?) {
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): MutableList<T> =
        uncheckedValue(parseObject.getList<T>(name ?: property.name))

    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: List<T>?) {
        parseObject.putOrRemove(name ?: property.name, value)
    }
}
