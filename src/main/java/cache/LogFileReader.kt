package cache

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.util.LogWriter
import java.io.File

/**
 * The run-log viewer's reader (the log part of the R8-merged CacheEditor): target holds the lines
 * of the log files in time order. It reads LogWriter.logFile backwards, 100 lines per loadEntries
 * call, then goes on with the next older file of LogWriter.logFiles. Creating one makes it
 * LogWriter.logListener, so lines written afterwards are appended to target as well.
 */
class LogFileReader {

    val target: SnapshotStateList<String> = mutableStateListOf()

    /** The file being read. */
    private var cached: File = LogWriter.logFile

    /** Lines of cached not read yet, newest last. */
    private var holder: MutableList<String> = readLines(cached)

    /** More lines may remain; loadEntries reads only while it is true. */
    private var closed = true

    init {
        loadEntries()
        LogWriter.logListener = this
    }

    private fun readLines(file: File): MutableList<String> =
        if (file.exists()) file.readLines(Charsets.UTF_8).toMutableList() else mutableListOf()

    /** Called after LogWriter switched to another file: the list starts over with that file. */
    fun reopen() {
        target.clear()
        cached = LogWriter.logFile
        holder = readLines(cached)
        closed = true
    }

    @Synchronized
    fun loadEntries() {
        if (!closed) return

        val batch = ArrayList<String>(100)
        for (i in 0 until 100) {
            if (holder.isEmpty()) break
            batch.add(holder.removeAt(holder.size - 1))
        }
        // A full batch of 100 means more may follow. Batches go in at position 0, so each lands
        // above lines read earlier.
        closed = batch.size == 100

        target.addAll(0, batch.asReversed())
        if (!closed) {
            // Continue with the first log file older than the current one
            val olderFile = LogWriter.logFiles.firstOrNull { it.lastModified() < cached.lastModified() }
            if (olderFile != null && olderFile.exists()) {
                cached = olderFile
                holder = readLines(olderFile)
                closed = true
            }
        }
    }
}
