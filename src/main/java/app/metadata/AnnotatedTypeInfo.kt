package app.metadata

import android.content.SharedPreferences
import app.util.PrefsDelegate
import kotlin.reflect.KProperty

/**
 * A property stored in PrefsDelegate.preferences under key: read through getter (default when the
 * key is absent), written through putter and applied at once.
 */
class AnnotatedTypeInfo<T>(
    val key: String,
    val default: T,
    val getter: (SharedPreferences, String, T) -> T,
    val putter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor,
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        getter(PrefsDelegate.preferences, key, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putter(PrefsDelegate.preferences.edit(), key, value).apply()
    }
}
