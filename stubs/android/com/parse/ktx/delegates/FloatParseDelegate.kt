// Stand-in for the Parse Android SDK's ktx module (com.parse.ktx.delegates), which is not published on Maven Central.
// Written from the callers in this app: only the members they use.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

/** A Float field under [name] (or the property's name); an unset field reads as 0. */
class FloatParseDelegate(private val name: String?) {
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): Float = parseObject.getDouble(name ?: property.name).toFloat()

    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: Float) {
        parseObject.put(name ?: property.name, value)
    }
}
