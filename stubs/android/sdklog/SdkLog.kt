// Stand-in for the QQ Open SDK's log helper, as the app's share code names it (the QQ SDK is not available here):
// every line goes to logcat under its tag.
package sdklog

import android.util.Log

object SdkLog {
    fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String, tr: Throwable? = null) {
        Log.e(tag, msg, tr)
    }
}
