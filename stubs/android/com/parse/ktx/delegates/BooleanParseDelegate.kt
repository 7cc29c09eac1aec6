// Stand-in for the Parse Android SDK's ktx module (com.parse.ktx.delegates), which is not published on Maven Central.
// Written from the callers in this app: only the members they use.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

/** A Boolean field under [name] (or the property's name); an unset field reads as false. */
class BooleanParseDelegate(private val name: String?) {
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): Boolean = parseObject.getBoolean(name ?: property.name)

    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: Boolean) {
        parseObject.put(name ?: property.name, value)
    }
}
