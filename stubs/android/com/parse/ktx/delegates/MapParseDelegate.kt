// Stand-in for the Parse Android SDK's ktx module (com.parse.ktx.delegates), which is not published on Maven Central.
// Written from the callers in this app: only the members they use.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

/** A map field (String keys) under [name] (or the property's name). An unset field reads as null; assigning null removes it. */
class MapParseDelegate<T>(private val name: String?) {
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): MutableMap<String, T> =
        uncheckedValue(parseObject.getMap<T>(name ?: property.name))

    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: Map<String, T>?) {
        parseObject.putOrRemove(name ?: property.name, value)
    }
}
