// Stand-in for the Parse Android SDK's ktx module (com.parse.ktx.delegates), which is not published on Maven Central.
// Written from the callers in this app: only the members they use.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

/** An Int field under [name] (or the property's name); an unset field reads as 0. */
class IntParseDelegate(private val name: String?) {
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): Int = parseObject.getInt(name ?: property.name)

    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: Int) {
        parseObject.put(name ?: property.name, value)
    }
}
