/*
 * Exposes SharedPreferences.getBoolean as a function of preferences, key and default.
 */
package app.util

import android.content.SharedPreferences

class SharedPrefsGetBoolean : (SharedPreferences, String?, Boolean) -> Boolean {
    override fun invoke(p1: SharedPreferences, p2: String?, p3: Boolean): Boolean {
        return p1.getBoolean(p2, p3)
    }
    /**
     * The companion delegates to an instance, so the class name itself can be called.
     */
    companion object : (SharedPreferences, String?, Boolean) -> Boolean by SharedPrefsGetBoolean() {
        @JvmField
        val GET_BOOLEAN = SharedPrefsGetBoolean()
    }
}
