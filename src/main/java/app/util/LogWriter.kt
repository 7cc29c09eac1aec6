package app.util

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.syveria.LogLevel
import cache.LogFileReader
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Appends log lines to one of the files in logFiles and rotates to another file once the current
 * one grows too large.
 */
object LogWriter {
    var logListener: LogFileReader? = null
    var loggerLevel: LogLevel? = LogLevel.Simple
    /** loggerLevel as the settings store it: the level's ordinal. */
    var logLevel: Int?
        get() = loggerLevel?.ordinal
        set(value) { loggerLevel = value?.let { LogLevel.entries.getOrNull(it) } }
    /** The run speed level (0-2) chosen in the local settings. */
    var speed: Int = 0
    var loggerEnabled: Boolean = true
    val logFiles = ArrayList<File>()
    lateinit var logFile: File
    lateinit var logWriter: OutputStreamWriter
    private fun switchLogFile() {
        // Rotation starts at 200000 bytes. logFiles must be non-empty, because first() throws
        // otherwise.
        if (logFile.length() < 200000L) {
            return
        }
        // 选取最久未修改的日志文件
        var minIdx = 0
        var minTime = logFiles.first().lastModified()

        for (idx in 1 until logFiles.size) {
            val curTime = logFiles[idx].lastModified()
            if (minTime > curTime) {
                minIdx = idx
                minTime = curTime
            }
        }
        // The least recently modified file is emptied and reused, so the set of files is never
        // extended.
        logFile = logFiles[minIdx]
        if (logFile.exists()) {
            logFile.delete()
        }
        logFile.getParentFile()?.mkdirs()
        logFile.createNewFile()
        logWriter.close()
        logWriter = OutputStreamWriter(FileOutputStream(logFile, true), Charsets.UTF_8)
        logListener?.reopen()
    }

    @Synchronized
    fun writeLine(id: Int, com: String, node: String, content: String, value: Boolean?) {
        if (!loggerEnabled) {
            return
        }
        // Fields are joined with "@#$" in this order: com, node, id, time in ms, content, and then
        // the value if it is non-null.
        var log = "$com@#$$node@#$$id@#$${System.currentTimeMillis()}@#$$content"
        if (value != null) {
            log = "$log@#$$value"
        }
        logListener?.let { editor ->
            val lines = editor.target as SnapshotStateList<String>
            lines.add(log)
        }
        logWriter.append(log).append('\n')
        // Flushing each line keeps logFile.length() current for the rotation check.
        logWriter.flush()
        switchLogFile()
    }
}
