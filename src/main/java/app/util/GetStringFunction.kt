/*
 * Reads a string preference through a function object, yielding default when the key is absent.
 */
package app.util

import android.content.SharedPreferences

object GetStringFunction : (SharedPreferences, String, String?) -> String? {
    override fun invoke(preferences: SharedPreferences, key: String, default: String?): String? {
        return preferences.getString(key, default)
    }
}
