/*
 * Property delegate that stores any value on a ParseObject under the Kotlin property's name.
 */
package app.util

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseAnyDelegate{
    @Suppress("UNCHECKED_CAST") operator fun <T> getValue(thisRef: ParseObject, property: KProperty<*>): T? {
        return if(thisRef.containsKey(property.name)){
            thisRef.get(property.name) as T?
        }else{
            null
        }
    }

    /**
     * Assigning null removes the key, so a later read returns null.
     */
    operator fun setValue(thisRef: ParseObject, property: KProperty<*>, value: Any?) {
        if (value != null) {
            thisRef.put(property.name, value)
        } else {
            if (thisRef.containsKey(property.name)) {
                thisRef.remove(property.name)
            }
        }
    }
}
