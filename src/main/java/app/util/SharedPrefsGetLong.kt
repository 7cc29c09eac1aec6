/*
 * Wraps SharedPreferences.getLong as a function object, returning other when the key is absent.
 */
package app.util

import android.content.SharedPreferences

internal object SharedPrefsGetLong : (SharedPreferences, String, Long) -> Long {
  override fun invoke(sharedPrefs: SharedPreferences, key: String, other: Long): Long {
    return sharedPrefs.getLong(key, other)
  }
}
