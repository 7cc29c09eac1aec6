package app.zalnebex.util

import android.util.Log

/** The app's log helper; it holds only the members its callers use. */
object AppLog {
    private const val TAG = "zalnebex"

    /** Logs [e] at info level, with its stack trace. */
    @JvmStatic
    fun i(e: Throwable) {
        Log.i(TAG, e.message, e)
    }
}
