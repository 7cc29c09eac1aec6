package app.auth

import android.util.Log

/**
 * Finds the listener waiting for the result of a QQ request and logs the events of the QQ result
 * routing. No request registers a listener by action in this app (QQ login and share hand their
 * listener to the Tencent SDK directly), so [getListener] finds none and MainActivity falls back to
 * AndroidUtils.defaultListener.
 */
class ListenerManager private constructor() {

    fun getListener(action: String): AuthListener? = null

    companion object {
        private val instance = ListenerManager()

        @JvmStatic
        fun getInstance(): ListenerManager = instance

        /** Logs an event with its parameters given as name, value, name, value, ... */
        @JvmStatic
        fun logEvent(event: String, vararg params: Any?) {
            val text = params.toList().chunked(2).joinToString(", ") { it.joinToString("=") }
            Log.i("openSDK_LOG.ListenerManager", "$event: $text")
        }
    }
}
