/*
 * Property delegate that maps a nullable String property to the ParseObject key with the same
 * name.
 */
package app.util

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseStringDelegate{
    operator fun getValue(thisRef: ParseObject, property: KProperty<*>): String? {
        return if(thisRef.containsKey(property.name)){
            // A stored non-String value throws here.
            thisRef.get(property.name) as String?
        }else{
            null
        }
    }

    operator fun setValue(thisRef: ParseObject, property: KProperty<*>, value: String?) {
        if (value != null) {
            thisRef.put(property.name, value)
        } else {
            if (thisRef.containsKey(property.name)) {
                thisRef.remove(property.name)
            }
        }
    }
}
