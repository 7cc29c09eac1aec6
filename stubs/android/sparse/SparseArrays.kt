// Stand-in for the GroMore adapter's event helpers (ad SDK): fills the event arrays the adapter hands to its callbacks.
package sparse

import adlog.AdLog
import android.util.SparseArray

object SparseArrays {
    /** Puts the event [code] under [eventKey] and the result type under [typeKey]. */
    @JvmStatic
    fun putEvent(code: Int, array: SparseArray<Any?>, eventKey: Int, typeKey: Int, type: Class<*>?) {
        array.put(eventKey, code)
        array.put(typeKey, type)
    }

    @JvmStatic
    fun logValue(prefix: String, value: Any?) {
        AdLog.log(prefix + value)
    }
}
