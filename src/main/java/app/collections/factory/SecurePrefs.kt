/*
 * Stores string preferences in the default SharedPreferences, encrypted with a key derived from
 * the package name, and also holds standalone helpers: result-string formatting, big-endian int
 * bytes, printing and clearing an array range, attaching a suppressed exception, finding the last
 * element of a progression, stack-trace text, an undispatched block runner and unsigned decimal
 * parsing. Only the two preference methods share state. Both use the cached cipherKey and both are
 * synchronized on this object, so a read and a write made through them never interleave. The other
 * helpers keep no state and can be called in any order.
 */
package app.collections.factory

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import app.zalnebex.util.AppLog
import app.codec.Base64Codec
import app.records.AdRecord
import app.result.ModifierHelper
import app.stats.StatsHelper
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object SecurePrefs {

    /**
     * Filled in by the first getCipherKey call and reused after that. Because it is a public var,
     * assigning it directly changes the key for every later encrypt and decrypt call.
     */
    var cipherKey: String? = null

    // The key is the package name padded with zeros and cut to 24 characters.
    fun getCipherKey(context: Context?): String? {
        // The key is computed only once. After a non-empty key is cached, context is never touched
        // again, so later calls may pass null. Example: package "com.example" (11 characters) plus
        // the zero padding is cut to "com.example" followed by 13 zeros.
        if (TextUtils.isEmpty(this.cipherKey)) {
            var cipherKeyStr: String?
            try {
                // A null context or a failing lookup is caught and logged instead of propagating.
                cipherKeyStr = context!!.applicationContext.packageName
            } catch (e: Throwable) {
                AppLog.logThrowable(e)
                cipherKeyStr = ""
            }
            cipherKeyStr = "$cipherKeyStr${"0000000000000000000000000000"}"
            // The padding always gives at least 24 characters, so substring cannot go out of range
            // even for a short or missing package name. Longer names are truncated.
            this.cipherKey = cipherKeyStr.substring(0, 24)
            return this.cipherKey
        }
        return this.cipherKey
    }

    @Synchronized
    fun getEncryptedPref(context: Context?, adRecord: AdRecord?, key: String?, defValue: String?): String? {
        var decodedValue: String? = null
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // defValue goes through the same decode and decrypt as a stored value. It only comes
            // back if it is itself in the encoded form; a plain default yields null and is logged.
            val storedValue = prefs.getString(key, defValue)
            if (!TextUtils.isEmpty(storedValue)) {
                val cipherKey = getCipherKey(context)
                try {
                    val encryptedBuf = Base64Codec.decode(storedValue)
                    // The preference key is passed along with the cipher key, matching the
                    // arguments that putEncryptedPref gives to encryptDes.
                    val decryptedBuf = StatsHelper.decryptDes(cipherKey, key, encryptedBuf)
                    decodedValue = String(decryptedBuf)
                } catch (e: Exception) {}
            }
            // A stored value that failed to decode, or that decoded to an empty string, is logged
            // under the preference name, and the method returns null or the empty string.
            if (!TextUtils.isEmpty(storedValue) && TextUtils.isEmpty(decodedValue)) {
                AppLog.logEvent(adRecord, "cp", "TriDesEncryptError", "$key")
            }
        } catch (e: Exception) {
            AppLog.logThrowable(e)
        }
        return decodedValue
    }

    @Synchronized
    fun putEncryptedPref(context: Context?, adRecord: AdRecord?, key: String?, value: String?) {
        try {
            val cipherKey = getCipherKey(context)
            var encodedValue: String? = null
            try {
                // A null value throws here and the exception is swallowed, leaving encodedValue
                // null.
                val clearBytes = value!!.toByteArray()
                val encryptedBuffer = StatsHelper.encryptDes(cipherKey, key, clearBytes)
                encodedValue = Base64Codec.encode(encryptedBuffer)
            } catch (e: Exception) {}
            // The event is logged only when there was something to encrypt, so a null or empty
            // value is written without one.
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encodedValue)) {
                AppLog.logEvent(adRecord, "cp", "TriDesDecryptError", "$key")
            }
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // SharedPreferences.Editor treats putString with null as remove, so a null value or a
            // failed encryption clears the preference instead of keeping the old one. apply()
            // updates memory at once and writes to disk asynchronously.
            prefs.edit().putString(key, encodedValue).apply()
        } catch (e: Throwable) {
            AppLog.logThrowable(e)
        }
    }

    fun describeLastResult(): String {
        // The code passed to resolve is fixed. Status and memo come from ModifierHelper, and the
        // result part is always empty.
        val code = ModifierHelper.resolve(6001)
        return formatResult(ModifierHelper.statusOf(code), ModifierHelper.memoOf(code), "")
    }

    fun formatResult(status: Int, memo: String?, result: String?): String {
        // The braces are literal text around each interpolated value. formatResult(9000, "ok", "")
        // gives resultStatus={9000};memo={ok};result={}, and a null memo prints as {null}.
        return "resultStatus={$status};memo={$memo};result={$result}"
    }

    // Big-endian bytes of the value.
    fun intToBytes(value: Int): ByteArray {
        val bytes = ByteArray(4)
        // Example: 258 gives [0, 0, 1, 2]. For negative input % can give a negative remainder, but
        // shr keeps the sign and toByte keeps the low eight bits, so -1 still gives four 0xFF
        // bytes.
        bytes[3] = (value % 256).toByte()
        bytes[2] = ((value shr 8) % 256).toByte()
        bytes[1] = ((value shr 16) % 256).toByte()
        bytes[0] = ((value shr 24) % 256).toByte()
        return bytes
    }

    // Renders length elements starting at offset as "[a, b, ...]".
    fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: ia.j<*>): String {
        // The capacity is only an initial size hint. A length of 0 gives "[]". offset + length
        // must not exceed the array size, or indexing throws.
        val builder = StringBuilder(length * 3 + 2)
        builder.append("[")
        for (index in 0 until length) {
            if (index > 0) {
                builder.append(", ")
            }
            val element = array[offset + index]
            // This is an identity check. Printing the owning collection would recurse into its own
            // toString, so a marker is printed instead.
            if (element === thisCollection) {
                builder.append("(this Collection)")
            } else {
                builder.append(element)
            }
        }
        return builder.append("]").toString()
    }

    fun addSuppressedCompat(error: Throwable, exception: Throwable) {
        // Throwable.addSuppressed rejects a throwable suppressing itself, so that case is skipped
        // entirely.
        if (error !== exception) {
            val sdkVersion = qa.a_2.a
            // A null value is handled like a new enough platform and takes the direct call.
            if (sdkVersion == null || sdkVersion >= 19) {
                error.addSuppressed(exception)
                return
            }
            // Older platforms: call addSuppressed through reflection when available.
            val method = pa.a_2.a
            // When neither path is available, the exception is silently dropped.
            if (method != null) {
                method.invoke(error, exception)
            }
        }
    }

    // Last element reached from start towards end with the given step.
    fun progressionLastElement(start: Int, end: Int, step: Int): Int {
        // Remainders are normalized to 0..step-1 because Kotlin's % keeps the sign of the
        // dividend. Example: start 0, end 10, step 3 gives diff (1 - 0) % 3 = 1, so the last
        // element is 9. With start 1 the diff is 0 and 10 is returned.
        if (step > 0) {
            if (start < end) {
                val endRem = end % step
                val endMod = if (endRem < 0) endRem + step else endRem
                val startRem = start % step
                val diff = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
                return end - (if (diff < 0) diff + step else diff)
            }
        } else {
            if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            // Example: start 10, end 0, step -3 uses negStep 3, startMod 1 and endRem 0. That
            // gives diff 1 and a result of 1, from the sequence 10, 7, 4, 1.
            if (start > end) {
                val negStep = -step
                val startRem = start % negStep
                val startMod = if (startRem < 0) startRem + negStep else startRem
                val endRem = end % negStep
                val diff = (startMod - (if (endRem < 0) endRem + negStep else endRem)) % negStep
                return (if (diff < 0) diff + negStep else diff) + end
            }
        }
        // When start is already past end in the stepping direction, the progression is empty and
        // end is returned unchanged.
        return end
    }

    fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
        var index = fromIndex
        // The range is half-open: fromIndex is cleared and toIndex is not. When fromIndex >=
        // toIndex nothing happens.
        while (index < toIndex) {
            array[index] = null
            index++
        }
    }

    fun stackTraceText(error: Throwable): String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        error.printStackTrace(printWriter)
        // Makes sure all written text has reached the StringWriter before it is read.
        printWriter.flush()
        return writer.toString()
    }

    // Runs the block in the caller's frame and returns its completed state, or COROUTINE_SUSPENDED.
    fun runUndispatched(scope: yd.r<*>, receiver: yd.r<*>, block: Function2<Any?, Any?, Any?>): Any? {
        var result: Any?
        try {
            // Blocks that are not na.a_2 go through la.f_2.A, and the others are invoked directly.
            // Both paths pass receiver first and then scope.
            if (block !is na.a_2) {
                result = la.f_2.A(block, receiver, scope)
            } else {
                result = block.invoke(receiver, scope)
            }
        } catch (e: Throwable) {
            // An exception from the block is not rethrown here. It is wrapped in td.u and handed
            // to scope.O like any other result.
            result = td.u(e, false)
        }
        var outcome: Any? = COROUTINE_SUSPENDED
        // A block that returns COROUTINE_SUSPENDED skips scope.O. A td.c0_2.e state from scope.O
        // also yields COROUTINE_SUSPENDED.
        if (result !== outcome) {
            val state = scope.O(result)
            if (state !== td.c0_2.e) {
                // A td.u state rethrows its held throwable a. Any other state passes through
                // td.c0_2.B before it is returned.
                if (state is td.u) {
                    throw state.a
                }
                outcome = td.c0_2.B(state)
            }
        }
        return outcome
    }

    // Parses an unsigned decimal Int; null on bad input or overflow.
    fun parseUIntOrNull(text: String): UInt? {
        d1.a_2.n(10)
        val length = text.length
        if (length != 0) {
            var result = 0
            val firstChar = text[0]
            var index: Int
            // A leading character below '0' is accepted only if it is '+' followed by at least one
            // more character, so '-' returns null. Characters at or above '0' are checked as
            // digits in the loop. Empty text returns null.
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            } else {
                index = 0
            }
            var limitBeforeMul = 119304647
            while (index < length) {
                val digit = Character.digit(text[index].code, 10)
                if (digit < 0) {
                    return null
                }
                // XOR with Int.MIN_VALUE flips the sign bit, so signed comparison orders the
                // values as unsigned. When result passes the initial limit, the limit is
                // recomputed once as 0xFFFFFFFF / 10 = 429496729. Exceeding that means multiplying
                // by 10 would overflow.
                val flipped = result xor Int.MIN_VALUE
                if (flipped > (limitBeforeMul xor Int.MIN_VALUE)) {
                    if (limitBeforeMul != 119304647) {
                        return null
                    }
                    limitBeforeMul = ((-1L and 0xffffffffL) / (0xffffffffL and 10L)).toInt()
                    if (flipped > (limitBeforeMul xor Int.MIN_VALUE)) {
                        return null
                    }
                }
                val beforeAdding = result * 10
                result = digit + beforeAdding
                // This catches overflow from adding the digit, because an unsigned wrap makes the
                // sum smaller than beforeAdding. "4294967295" ends as 4294967290 + 5 and is
                // accepted, while "4294967296" wraps 4294967290 + 6 to 0 and returns null.
                if ((result xor Int.MIN_VALUE) < (beforeAdding xor Int.MIN_VALUE)) {
                    return null
                }
                index++
            }
            return result.toUInt()
        }
        return null
    }

    // Parses an unsigned decimal Long; null on bad input or overflow.
    fun parseULongOrNull(text: String): ULong? {
        d1.a_2.n(10)
        val length = text.length
        if (length != 0) {
            val firstChar = text[0]
            var index: Int
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') {
                    return null
                }
                index = 1
            } else {
                index = 0
            }
            val radix = 10L
            var result = 0L
            var limitBeforeMul = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(text[index].code, 10)
                if (digit < 0) {
                    return null
                }
                // Uses the same sign-bit flip as parseUIntOrNull, here with Long.MIN_VALUE.
                val flipped = result xor Long.MIN_VALUE
                if (flipped > (limitBeforeMul xor Long.MIN_VALUE)) {
                    if (limitBeforeMul != 512409557603043100L) {
                        return null
                    }
                    if (radix < 0L) {
                        if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) {
                            limitBeforeMul = 0L
                        } else {
                            limitBeforeMul = 1L
                        }
                    } else {
                        // With radix 10 the quotient is (Long.MAX_VALUE / 10) shl 1 =
                        // 1844674407370955160. The unsigned remainder 18446744073709551615 -
                        // 18446744073709551600 = 15 is at least 10, so 1 is added and the limit
                        // becomes 1844674407370955161.
                        val quotient = (Long.MAX_VALUE / radix) shl 1
                        limitBeforeMul = quotient + (if (((-1L - quotient * radix) xor Long.MIN_VALUE) >= (radix xor Long.MIN_VALUE)) 1 else 0)
                    }
                    if (flipped > (limitBeforeMul xor Long.MIN_VALUE)) {
                        return null
                    }
                }
                val beforeAdding = result * radix
                result = (digit.toLong() and 0xffffffffL) + beforeAdding
                // Detects an unsigned wrap from adding the digit, so "18446744073709551616"
                // returns null while "18446744073709551615" parses.
                if ((result xor Long.MIN_VALUE) < (beforeAdding xor Long.MIN_VALUE)) {
                    return null
                }
                index++
            }
            return result.toULong()
        }
        return null
    }

    var thread: Thread? = null
    const val STATUS_CANCELLED = 0
    const val STATUS_FAILED = 0
    const val STATUS_PENDING = 0
    const val STATUS_PROCESSING = 0
    var flag: Boolean = false
    var text: String? = null
}
