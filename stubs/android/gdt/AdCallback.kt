// Stand-in for the GroMore adapter bridge (ad SDK): the callback that receives the adapter's event arrays.
package gdt

import android.util.SparseArray

fun interface AdCallback {
    fun apply(values: SparseArray<Any?>): Any?
}

/** Event codes and keys the adapter stand-ins send. */
internal object AdEvents {
    const val EVENT_KEY = -99999987
    const val TYPE_KEY = -99999985
    const val ERROR_KEY = 50006
    const val LOAD_FAILED = 60001
    const val CLICKED = 60004

    fun send(callback: AdCallback?, code: Int, extraKey: Int = 0, extra: Any? = null) {
        if (callback == null) return
        val array = SparseArray<Any?>()
        array.put(EVENT_KEY, code)
        array.put(TYPE_KEY, null)
        if (extraKey != 0) array.put(extraKey, extra)
        callback.apply(array)
    }
}
