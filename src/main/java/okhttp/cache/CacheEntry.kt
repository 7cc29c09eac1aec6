/*
 * Serialises a response's timestamps, handshake presence and headers as newline-separated text,
 * and reads them back. One constructor captures a live Response and writeTo emits the lines. The
 * BufferedSource constructor parses that same layout in the same order, so the two must change
 * together.
 */
package okhttp.cache

import kotlin.LazyThreadSafetyMode
import okhttp3.Headers
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

class CacheEntry {
    /**
     * Computed on first read by CacheEntryLazyValue with index 0 or 1. Mode NONE means no locking,
     * so concurrent first reads may compute the value twice.
     */
    val lazyFirst = lazy(LazyThreadSafetyMode.NONE, CacheEntryLazyValue(this, 0))
    val lazySecond = lazy(LazyThreadSafetyMode.NONE, CacheEntryLazyValue(this, 1))
    val sentRequestMillis: Long
    val receivedResponseMillis: Long
    val headers: Headers
    val hasHandshake: Boolean

    /**
     * Reads the fields in the order written by [writeTo]: the two timestamps, the handshake flag,
     * the number of header lines and then one "name: value" line per header.
     */
    constructor(source: BufferedSource) {
        this.sentRequestMillis = source.readUtf8LineStrict().toLong()
        this.receivedResponseMillis = source.readUtf8LineStrict().toLong()
        // Any positive number means true, and writeTo only writes 1 or 0.
        this.hasHandshake = source.readUtf8LineStrict().toInt() > 0

        val headerCount = source.readUtf8LineStrict().toInt()

        val builder = Headers.Builder()
        for (i in 0 until headerCount) {
            val line = source.readUtf8LineStrict()
            // Splitting at the first colon keeps later colons in the value. For example, "Key:
            // a:b" gives the trimmed name "Key" and passes " a:b" to the builder.
            val index = line.indexOf(':')
            require(index != -1) { "Unexpected header: $line" }
            builder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
        }
        this.headers = builder.build()
    }

    constructor(response: Response) {
        this.sentRequestMillis = response.sentRequestAtMillis
        this.receivedResponseMillis = response.receivedResponseAtMillis
        // Only the presence of a handshake is kept, not its contents.
        this.hasHandshake = response.handshake != null
        this.headers = response.headers
    }

    // Writes the timestamps, the handshake flag and the headers, one per line
    fun writeTo(sink: BufferedSink) {
        sink.writeDecimalLong(this.sentRequestMillis)
            .writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseMillis)
            .writeByte('\n'.code)
        sink.writeDecimalLong(if((hasHandshake)) 1L else 0L)
            .writeByte('\n'.code)
        // The count goes first so the reader knows how many header lines follow.
        sink.writeDecimalLong(headers.size.toLong())
            .writeByte('\n'.code)
        for (i in 0 until headers.size) {
            sink.writeUtf8(this.headers.name(i))
                .writeUtf8(": ")
                .writeUtf8(this.headers.value(i))
                .writeByte('\n'.code)
        }
    }
}
