// Stand-in for the GroMore GDT adapter's logger (ad SDK): writes to logcat.
package adlog

import android.util.Log

object AdLog {
    @JvmStatic
    fun log(message: String?) {
        Log.d("AdLog", message ?: "null")
    }
}
