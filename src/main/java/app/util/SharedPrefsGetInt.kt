/*
 * Same shape for getInt; the default is returned when the key is absent.
 */
package app.util

import android.content.SharedPreferences

class SharedPrefsGetInt : (SharedPreferences, String?, Int) -> Int {
    override fun invoke(p1: SharedPreferences, p2: String?, p3: Int): Int {
        return p1.getInt(p2, p3)
    }
    companion object : (SharedPreferences, String?, Int) -> Int by SharedPrefsGetInt() {
        @JvmField
        val GET_INT = SharedPrefsGetInt()
    }
}
