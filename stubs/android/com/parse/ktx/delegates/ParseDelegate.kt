// Stand-in for the Parse Android SDK's ktx module (com.parse.ktx.delegates), which is not published on Maven Central.
// Written from the callers in this app: only the members they use.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

/**
 * A property stored in the ParseObject under [name], or under the property's own name when [name] is null.
 * An unset field reads as null; assigning null removes the field.
 */
class ParseDelegate<T>(private val name: String?) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): T = parseObject.get(name ?: property.name) as T

    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: T) {
        parseObject.putOrRemove(name ?: property.name, value)
    }
}

/** put for a value, remove for null (ParseObject.put refuses null). */
internal fun ParseObject.putOrRemove(key: String, value: Any?) {
    if (value != null) put(key, value) else remove(key)
}

/** Passes a value through as the wanted type without a null check: an unset list or map field reads as null. */
@Suppress("UNCHECKED_CAST")
internal fun <R> uncheckedValue(value: Any?): R = value as R
