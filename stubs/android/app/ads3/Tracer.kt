// Stand-in for the QQ open SDK log (com.tencent.open.log), merged into app.ads3 by R8: logs go to logcat; no log file is kept.
package app.ads3

import android.util.Log

/** Receives one log line: priority (1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 header), thread, time, tag, text, error. */
interface Tracer {
    fun trace(priority: Int, thread: Thread?, time: Long, tag: String?, msg: String?, tr: Throwable?)
}

object Tracers {
    /** Writes every line to logcat. */
    @JvmField
    val console: Tracer = object : Tracer {
        override fun trace(priority: Int, thread: Thread?, time: Long, tag: String?, msg: String?, tr: Throwable?) {
            val level = when (priority) {
                1 -> Log.VERBOSE
                2 -> Log.DEBUG
                8 -> Log.WARN
                16 -> Log.ERROR
                else -> Log.INFO
            }
            val text = if (tr != null) (msg ?: "") + "\n" + Log.getStackTraceString(tr) else msg ?: ""
            Log.println(level, tag ?: "openSDK_LOG", text)
        }
    }
}

object LogConfig {
    @JvmField var fileName: String = "Tencent/msflogs/com/tencent/mobileqq/opensdk.log"
    /** Free bytes external storage must report before the log may live there. */
    @JvmField var minSpace: Long = 8L * 1024 * 1024
    @JvmField var bufferSize: Int = 8 * 1024
}

class TracerConfig {
    @JvmField var bufferSize: Int = LogConfig.bufferSize
}

/** Lines waiting to be written. */
class TraceBuffer {
    private val lines = StringBuilder()

    @Synchronized
    fun append(line: String) {
        lines.append(line).append('\n')
    }

    @Synchronized
    fun clear() {
        lines.setLength(0)
    }

    @Synchronized
    fun size(): Int = lines.length
}
