/*
 * Int counterpart of the boolean put; the companion and PUT_INT both serve as ready instances.
 */
package app.util

import android.content.SharedPreferences

class SharedPrefsPutInt: (SharedPreferences.Editor, String?, Int) -> SharedPreferences.Editor {
    override fun invoke(
        p1: SharedPreferences.Editor,
        p2: String?,
        p3: Int
    ): SharedPreferences.Editor {
        return p1.putInt(p2,p3)
    }

    companion object : (SharedPreferences.Editor, String?, Int) -> SharedPreferences.Editor by SharedPrefsPutInt() {
        @JvmField
        val PUT_INT = SharedPrefsPutInt()
    }
}
