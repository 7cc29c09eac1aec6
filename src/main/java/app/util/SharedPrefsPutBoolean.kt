/*
 * Exposes Editor.putBoolean as a function returning the editor for chaining; the value is written
 * only when apply or commit runs.
 */
package app.util

import android.content.SharedPreferences

class SharedPrefsPutBoolean: (SharedPreferences.Editor, String?, Boolean) -> SharedPreferences.Editor {
    override fun invoke(
        p1: SharedPreferences.Editor,
        p2: String?,
        p3: Boolean
    ): SharedPreferences.Editor {
        return p1.putBoolean(p2,p3)
    }

    companion object : (SharedPreferences.Editor, String?, Boolean) -> SharedPreferences.Editor by SharedPrefsPutBoolean() {
        @JvmField
        val PUT_BOOLEAN = SharedPrefsPutBoolean()
    }
}
