// Stand-in for the QQ open SDK log (com.tencent.open.log), merged into app.ads3 by R8: logs go to logcat; no log file is kept.
package app.ads3

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

/** Collects lines in two buffers on its own thread; with no log file to write, a flush drops them. */
class FileTracer : Tracer, Handler.Callback {
    @JvmField var stopped: Boolean = false
    @JvmField var config: TracerConfig? = null
    @JvmField var firstBuffer: TraceBuffer? = null
    @JvmField var secondBuffer: TraceBuffer? = null
    @JvmField var writeBuffer: TraceBuffer? = null
    @JvmField var readBuffer: TraceBuffer? = null
    @JvmField var chars: CharArray? = null
    lateinit var thread: HandlerThread
    @JvmField var handler: Handler? = null

    override fun trace(priority: Int, thread: Thread?, time: Long, tag: String?, msg: String?, tr: Throwable?) {
        if (stopped) return
        val buffer = writeBuffer ?: return
        buffer.append("$time ${thread?.name} $priority/$tag: $msg" + (if (tr != null) " $tr" else ""))
        if (buffer.size() >= (config?.bufferSize ?: LogConfig.bufferSize)) {
            handler?.sendEmptyMessage(FLUSH)
        }
    }

    /** Swaps the buffers and drops what was written. */
    @Synchronized
    fun flush() {
        val written = writeBuffer
        writeBuffer = readBuffer
        readBuffer = written
        readBuffer?.clear()
    }

    fun release() {
        stopped = true
        firstBuffer?.clear()
        secondBuffer?.clear()
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == FLUSH) flush()
        return true
    }

    companion object {
        const val FLUSH = 1024
    }
}
