/*
 * Puts a string into a preferences editor and returns the editor, so further puts can chain before
 * commit or apply.
 */
package app.util

import android.content.SharedPreferences

object PutStringFunction : (SharedPreferences.Editor, String, String) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String, value: String): SharedPreferences.Editor {
        return editor.putString(key, value)
    }
}
