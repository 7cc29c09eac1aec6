/*
 * Bundles five unrelated roles into one class, chosen by which constructor runs: a one-shot
 * JavaScript bridge callback, a reader of format and version bits from a square bit matrix, a
 * paged log reader that fills a snapshot list, a background task starter for a capture screen, and
 * an editor for one cache entry. Every method casts target, cached and holder to the types its own
 * constructor stored, so calling a method from another role fails with a ClassCastException. The
 * flag closed changes meaning with the role: result already sent, coordinates swapped, more log
 * lines to read, or editor committed. In the matrix role, formatInfo must run before
 * applyDataMask, which reads the format result that formatInfo leaves in holder.
 */
package cache

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import bridge.BridgeWebView
import com.yzq.zxinglibrary.android.CaptureActivity
import ia.u
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import logging.LogManager
import okio.Path
import org.json.JSONObject

class CacheEditor {

    @JvmField
    val target: Any?
    @JvmField
    var cached: Any? = null
    @JvmField
    var holder: Any? = null
    @JvmField
    var closed = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Sends at most once: later calls do nothing. A call made after the web view has been
     * collected returns before closed is set.
     */
    fun sendResult(jsonObject: JSONObject) {
        if (closed) {
            return
        }
        val webView = (target as WeakReference<*>?)?.get() as BridgeWebView? ?: return
        closed = true    //防止js调用多次

        var callbackId = holder as String?
        callbackId = if (TextUtils.isEmpty(callbackId)) "" else callbackId!!.replace("'", "")    //防止单引号导致js语法错误

        var result = jsonObject.toString()
        result = if (TextUtils.isEmpty(result)) "" else result.replace("'", "")    //防止单引号导致js语法错误

        // Example: callback id cb'1 and result {"a":"it's"} become
        // callBackFromNativeFunc('cb1','{"a":"its"}').
        webView.runJavascript("javascript:window.AlipayJSBridge.callBackFromNativeFunc('$callbackId','$result');")
    }

    /**
     * Acts only while holder is a t9.d task. It calls cancel(true) and then clears holder, so a
     * second call does nothing.
     */
    @Synchronized
    fun cancelTask() {
        (holder as t9.d?)?.let {
            it.cancel(true)
            holder = null
        }
    }

    /**
     * Bridge role: cached keeps the index string and holder keeps the callback id that sendResult
     * passes back.
     */
    constructor(target: BridgeWebView, index: String, callbackId: String) {
        closed = false
        this.target = WeakReference(target)
        cached = index
        holder = callbackId
    }

    /**
     * Matrix role: b must be at least 21 and equal 1 modulo 4, so 21, 25 and 29 pass, while 17 and
     * 22 throw.
     */
    constructor(target: g6.b) {
        val b = target.b
        if (b < 21 || b and 0x03 != 1) {
            throw c6.e.a()
        }
        this.target = target
    }

    /**
     * Log reader role: opens the current log file, loads the first page and registers itself as
     * LogManager.currentReader. Here closed being true means more lines may remain.
     */
    constructor() {
        val list = mutableStateListOf<Any>()
        target = list

        val file = LogManager.logFile
        cached = file
        val builder = ff.c.a()
        builder.g = df.a_2(cached as File)
        holder = ff.c(builder)
        closed = true

        loadEntries()
        LogManager.currentReader = this
    }

    /**
     * Capture role: starts the background task as soon as the editor is built.
     */
    constructor(target: CaptureActivity) {
        this.target = target
        cached = i7.b(this, 2)
        closed = false
        startLoading()
    }

    /**
     * Needs the log reader constructor to have run. It leaves the list empty until the next
     * loadEntries call, because it reopens the reader without reading from it.
     */
    fun reopen() {
        val list = target as SnapshotStateList<Any?>
        list.clear()

        (holder as ff.c).close()

        val builder = ff.c.a()
        cached = LogManager.logFile
        builder.g = df.a_2(cached as File)
        holder = ff.c(builder)
        closed = true
    }

    /**
     * Cache entry role: cached holds one written flag per index, and its size of 2 means only
     * indexes 0 and 1 are accepted.
     */
    constructor(cache: e0.f_2, target: e0.c) {
        holder = cache
        this.target = target
        cached = BooleanArray(2)
    }

    /**
     * Runs under the cache's lock and throws if the editor was already committed. It hands off to
     * e0.f_2.a only while the entry's g still points at this editor, but marks the editor closed
     * in both cases.
     */
    fun commit(b: Boolean) {
        (holder as e0.f_2).let {
            synchronized(it) {
                if (closed) {
                    throw IllegalStateException("editor is closed")
                }
                val target = target as e0.c
                if (target.g == this) {
                    e0.f_2.a(it, this, b)
                }
                closed = true
            }
        }
    }

    /**
     * Shifts version left by one bit and sets the new low bit when the matrix reports true. When
     * closed is true, the two coordinates are swapped. Example: version 0b101 with a set module
     * gives 0b1011.
     */
    fun applyMaskBit(i: Int, y: Int, version: Int): Int {
        val target = target as g6.b
        return when {
            (if (closed) target.b(y, i) else target.b(i, y)) -> (version shl 1) or 0x01
            else -> version shl 1
        }
    }

    /**
     * Marks the index as written, then opens a sink on the entry's path when no file exists there
     * yet, and returns that path.
     */
    fun getFileForIndex(index: Int): Path {
        synchronized(holder as e0.f_2) {
            check(!closed) { "editor is closed" }
            (cached as BooleanArray)[index] = true
            val entry = (target as e0.c).d[index] as Path
            val fileSystem = (holder as e0.f_2).p_2
            if (!fileSystem.exists(entry)) {
                p0.f_2.a(fileSystem.sink(entry))
            }
            return entry
        }
    }

    /**
     * Reads up to 100 lines, then inserts the result of u.q0 at the front of the list.
     */
    @Synchronized
    fun loadEntries() {
        if (!closed) return

        val bufferedSource = holder as ff.c
        val list2 = ArrayList<String>(100)
        for (i in 0 until 100) {
            val line = bufferedSource.g() ?: break
            list2.add(line)
        }
        // A full page of 100 lines keeps closed true so the next call reads on. A short page means
        // this file is used up.
        closed = list2.size == 100

        (target as SnapshotStateList<Any?>).addAll(0, u.q0(list2))
        if (!closed) {
            // Continue with the first log file older than the current one
            val cachedFile = cached as File
            val olderFile = LogManager.logFiles.firstOrNull { it.lastModified() < cachedFile.lastModified() }
            // Without an older file, closed stays false and every later call returns at once.
            if (olderFile != null && olderFile.exists()) {
                cached = olderFile
                (holder as ff.c).close()
                val builder = ff.c.a()
                builder.g = df.a_2(cached as File)
                holder = ff.c(builder)
                closed = true
            }
        }
    }

    /**
     * Cancels the task already in holder before the new task replaces it, so cancelTask can always
     * find the current one.
     */
    @Synchronized
    fun startLoading() {
        cancelTask()

        val task = t9.d(this, DEFAULT_INDEX)
        holder = task
        task.execute()
    }

    /**
     * Returns the result stored in holder after the first successful read. A null result is stored
     * too, so a failed read is tried again on the next call. Each copy yields 15 bits: 6 + 3 + 6
     * from the first corner, and 7 + 8 from the other two.
     */
    val formatInfo: x6.c
        get() {
            (holder as x6.c?)?.let {
                return it
            }

            val b = target as g6.b
            // Read top-left format info bits
            var formatInfoBits1 = 0
            var i = 0
            for (i2 in 0..5) {
                formatInfoBits1 = applyMaskBit(i2, 8, formatInfoBits1)
            }
            // .. and skip a bit in the timing pattern ...
            formatInfoBits1 = applyMaskBit(7, 8, formatInfoBits1)
            formatInfoBits1 = applyMaskBit(8, 8, formatInfoBits1)
            formatInfoBits1 = applyMaskBit(8, 7, formatInfoBits1)
            // .. and skip a bit in the timing pattern ...
            i = 5
            while (i >= 0) {
                formatInfoBits1 = applyMaskBit(8, i, formatInfoBits1)
                i--
            }

            // Read the top-right/bottom-left pattern too
            var dimension = b.b
            var formatInfoBits2 = 0
            // Example: for dimension 21, j runs from 20 down to 14 (7 bits), then j2 runs from 13
            // to 20 (8 bits).
            var jMin = dimension - 7
            var j = dimension - 1
            while (j >= jMin) {
                formatInfoBits2 = applyMaskBit(8, j, formatInfoBits2)
                j--
            }
            var j2 = dimension - 8
            i = dimension
            while (j2 < i) {
                formatInfoBits2 = applyMaskBit(j2, 8, formatInfoBits2)
                j2++
            }
            var result = x6.c.a(formatInfoBits1, formatInfoBits2)
            if (result == null) {
                // Retry with both bit sequences XOR-ed with the format mask
                result = x6.c.a(formatInfoBits1 xor 0x5412, formatInfoBits2 xor 0x5412)
            }
            holder = result
            return result ?: throw c6.e.a()
        }

    /**
     * Caches a successful result in cached. Example: dimension 45 gives (45 - 17) / 4 = 7, so bits
     * are read. Dimension 41 gives 6, which is looked up directly and is not cached.
     */
    fun readVersionInfo(): x6.f_2 {
        (cached as x6.f_2?)?.let {
            return it
        }

        val b = target as g6.b
        val dimension = b.b
        val provisionalVersion = (dimension - 17) / 4
        // Small symbols are identified by their dimension alone
        if (provisionalVersion <= 6) {
            return x6.f_2.c(provisionalVersion)
        }

        // Read the first copy of the version info bits
        val ijMin = dimension - 11
        var j = 5
        var versionBits2 = 0
        var i: Int
        while (j >= 0) {
            i = dimension - 9
            while (i >= ijMin) {
                versionBits2 = applyMaskBit(i, j, versionBits2)
                i--
            }
            j--
        }
        var theParsedVersion = x6.f_2.b(versionBits2)
        // A decoded value is accepted only if a * 4 + 17 equals the dimension, for example a = 7
        // with dimension 45.
        if (theParsedVersion != null && theParsedVersion.a * 4 + 17 == dimension) {
            cached = theParsedVersion
            return theParsedVersion
        }

        // ... and then the second copy
        var versionBits3 = 0
        j = 5
        while (j >= 0) {
            i = dimension - 9
            while (i >= ijMin) {
                // The second copy passes the same two loop variables in swapped order.
                versionBits3 = applyMaskBit(j, i, versionBits3)
                i--
            }
            j--
        }
        theParsedVersion = x6.f_2.b(versionBits3)
        if (theParsedVersion != null && theParsedVersion.a * 4 + 17 == dimension) {
            cached = theParsedVersion
            return theParsedVersion
        }
        // Neither copy matched the dimension, so the read fails.
        throw c6.e.a()
    }

    /**
     * Does nothing until formatInfo has stored a result in holder. formatInfo.b_3 indexes an array
     * of 8 masks, so it must lie in 0..7.
     */
    fun applyDataMask() {
        val formatInfo = holder as x6.c?
        if (formatInfo != null) {
            val mask = s0.a_2.c(8)[formatInfo.b_3.toInt()]

            // Flip every module covered by the data mask
            val source = target as g6.b
            val b = source.b
            for (y in 0 until b) {
                for (x in 0 until b) {
                    if (x6.b.a(mask, y, x)) {
                        source.a(x, y)
                    }
                }
            }
        }
    }
}
