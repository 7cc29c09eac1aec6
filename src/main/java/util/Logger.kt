package util

import app.util.LogWriter

/** The run log (LogWriter) under the names SuspendTask kind 0 uses. */
object Logger {
    val enabled: Boolean get() = LogWriter.loggerEnabled

    /** The chosen log level's ordinal; -1 when none is set, so no level is written. */
    val level: Int get() = LogWriter.logLevel ?: -1

    fun log(level: Int, component: String, node: String, content: String, value: Boolean?) =
        LogWriter.writeLine(level, component, node, content, value)
}
