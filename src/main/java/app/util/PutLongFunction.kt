/*
 * Puts a long into a preferences editor and returns it for chaining; saving needs commit or apply.
 */
package app.util

import android.content.SharedPreferences

object PutLongFunction : (SharedPreferences.Editor, String, Long) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String, value: Long): SharedPreferences.Editor {
        return editor.putLong(key, value)
    }
}
