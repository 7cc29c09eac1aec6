/*
 * Persists the last ad time through the delegate's getter and putter functions, with a default of
 * 0.
 */
package app.ads

import app.util.PutLongFunction
import app.util.SharedPrefsGetLong
import app.metadata.AnnotatedTypeInfo

class AdPreferences {
    var lastAdTime: Long by AnnotatedTypeInfo("last_ad_time_" + "ads", 0L, SharedPrefsGetLong, PutLongFunction)
}
