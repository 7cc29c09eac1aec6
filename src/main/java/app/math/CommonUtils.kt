package app.math

import android.app.Application
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.WindowManager
import crypto.Rc4State
import okhttp3.Protocol
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Locale

object CommonUtils {

    var screenSizeCache: String? = null


    fun getScreenSize(context: Context?): String? {
        if (!TextUtils.isEmpty(screenSizeCache)) {
            return screenSizeCache
        }
        if (context == null) {
            return ""
        }
        screenSizeCache = ""
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (wm != null) {
            screenSizeCache = wm.defaultDisplay.width.toString() + "x" + wm.defaultDisplay.height
        }
        return screenSizeCache
    }

    // RC4 with a fixed key; transforms the array in place and returns it
    fun rc4Transform(bt: ByteArray): ByteArray? {
        val rc4 = Rc4State(0)
        rc4.j = 0
        rc4.i = rc4.j
        rc4.sbox = IntArray(256)
        val sbox = rc4.sbox as IntArray
        for (i in 0..255) {
            sbox[i] = i
        }
        val key: String =
            "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK" // 密匙

        var j = 0
        var k = 0
        while (j < 256) {
            try {
                k = (k + key.get(j).code + sbox.get(j)) % 256
            } catch (e: Exception) {
                return null
            }
            var temp = sbox.get(j)
            sbox[j] = sbox.get(k)
            sbox[k] = temp
            j++
        }
        var i = rc4.i
        j = rc4.j
        var n = 0
        while (n < bt.size) {
            i = (i + 1) % 256
            j = (j + sbox.get(i)) % 256
            val temp = sbox.get(i)
            sbox[i] = sbox.get(j)
            sbox[j] = temp
            val K = sbox.get((sbox.get(i) + sbox.get(j)) % 256)
            bt[n] = (K.toInt() xor bt[n].toInt()).toByte()
            n++
        }
        rc4.i = i
        rc4.j = j
        return bt
    }
    /* Left out: R8-merged kotlin-reflect code (annotation and function descriptors); nobody calls it.
    fun ac.g_2.copyWithDefaults(
        descriptor: kb.g_2,
        annotationOwner: qb.n? = null
    ): ac.g_2 {

        val kotlinType = lazy(LazyThreadSafetyMode.NONE, ac.a_2(0, this@copyWithDefaults, descriptor))

        val annotations: ac.i = when {
            annotationOwner != null -> {
                ac.h_2(this@copyWithDefaults, descriptor, annotationOwner, 0)
            }
            else -> this@copyWithDefaults.c as ac.i
        }
        return ac.g_2(
            this@copyWithDefaults.b_3 as ac.b,
            annotations,
            kotlinType
        )
    }

    fun ac.g_2.withAdditionalAnnotations(
        additionalAnnotations: lb.h_2
    ): ac.g_2 {

        if (additionalAnnotations.isEmpty()) {
            return this
        }

        return ac.g_2(
            this.b_3 as ac.b,
            this.c as ac.i,
            lazy(LazyThreadSafetyMode.NONE, ac.a_2(1, this, additionalAnnotations))
        )
    }

    fun createFunctionDescriptor(functionClass: ib.c, flag: Boolean): ib.f_2 {
        val typeParameters = functionClass.k
        val descriptor = ib.f_2(functionClass, null, 1, flag)
        val module = functionClass.q0()
        val list = ArrayList<kb.s0_2>()
        for (parameter in typeParameters) {
            if (parameter.s() != ed.z0_2.IN_VARIANCE) break
            list.add(parameter)
        }
        val indexed = list.withIndex()
        val parameters = indexed.map { (index, typeParameter) ->
            nb.q0_2(
                descriptor,
                null,
                index,
                lb.g_2.a,
                nc.e.e(
                    when (typeParameter.name.b()) {
                        "T" -> "instance"
                        "E" -> "receiver"
                        else -> typeParameter.name.b().lowercase(Locale.ROOT)
                    }
                ),
                typeParameter.g(),
                false,
                false,
                false,
                null,
                kb.o0_2.a0
            )
        }
        val returnType = typeParameters.last().g()
        descriptor.N0(
            null,
            module,
            emptyList(),
            emptyList(),
            parameters,
            returnType,
            kb.y.ABSTRACT,
            kb.o.e
        )
        descriptor.A = true
        return descriptor
    }
    */

    @Volatile
    @get:JvmName("getAppContextField")
    var appContext: Context? = null

    /* Left out: R8-merged kotlin.Result internals; nobody calls it.
    fun toFailure(exception: Throwable): ha.m {
        return ha.m(exception)
    }
    */
    fun getAppContext(): Context? {
        if (appContext == null) {
            initAppContext(null)
        }
        return appContext
    }

    /* Left out: R8-merged library code (OkHttp's status-line parser, kotlin-reflect name handling); nobody calls it.
    fun parseStatusLine(statusLine: String): je.m {
        val codeStart: Int
        val protocol: Protocol
        when {
            statusLine.startsWith("HTTP/1.") -> {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }

                codeStart = 9
                protocol = when (val httpMinorVersion = statusLine[7] - '0') {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            }

            statusLine.startsWith("ICY ") -> {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            }

            statusLine.startsWith("SOURCETABLE ") -> {
                protocol = Protocol.HTTP_1_1
                codeStart = 12
            }

            else -> {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
        }

        if (statusLine.length < codeStart + 3) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
            ?: throw ProtocolException("Unexpected status line: $statusLine")

        val message: String
        if (statusLine.length <= codeStart + 3) {
            message = ""
        } else {
            if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            message = statusLine.substring(codeStart + 4)
        }

        return je.m(protocol, code, message)
    }

    fun nc.e.removeNamePrefix(
        prefix: String,
        decapitalizeRemainder: Boolean = true,
        replaceWith: String? = null
    ): nc.e? {
        if (b) return null

        val identifier = c()
        if (!identifier.startsWith(prefix) || identifier.length == prefix.length) return null

        // Check that is is either set-something or set_something, but not setsomething
        val c = identifier[prefix.length]
        if (c in 'a'..'z') return null

        replaceWith?.let {
            return nc.e.e(it + identifier.removePrefix(prefix))
        }

        if (!decapitalizeRemainder) return this

        var removedPrefix = identifier.removePrefix(prefix)

        if (removedPrefix.isNotEmpty() && f1.b.r(0, removedPrefix)) {
            if (removedPrefix.length != 1 && f1.b.r(1, removedPrefix)) {
                // Lower-case the leading run of capitals, keeping the last one that starts the next word
                val firstNotUpper = removedPrefix.indices.firstOrNull { !f1.b.r(it, removedPrefix) }
                removedPrefix = if (firstNotUpper != null) {
                    val end = firstNotUpper - 1
                    f1.b.t(removedPrefix.substring(0, end)) + removedPrefix.substring(end)
                } else {
                    f1.b.t(removedPrefix)
                }
            } else if (removedPrefix.isNotEmpty()) {
                val first = removedPrefix[0]
                if (first in 'A'..'Z') {
                    removedPrefix = Character.toLowerCase(first) + removedPrefix.substring(1)
                }
            }
        }

        if (!nc.e.f(removedPrefix)) return null

        return nc.e.e(removedPrefix)
    }
    */


    fun isExternalStorageAvailable(): Boolean {
        val state = Environment.getExternalStorageState()
        return if (Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            Environment.getExternalStorageDirectory() != null
        } else false
    }

    /* Left out: R8-merged library code (an int-array reader for kotlin-reflect metadata); nobody calls it.
    @Throws(IOException::class)
    fun readIntArray(stream: InputStream): jc.a_2 {
        val dataInputStream = DataInputStream(stream)
        val range = 1..dataInputStream.readInt()
        val list = ArrayList<Int>(10)
        for (i in range) {
            list.add(dataInputStream.readInt())
        }
        return jc.a_2(*list.toIntArray())
    }
    */
    @Synchronized
    fun initAppContext(context: Context?) {
        if (appContext == null) {
            if (context == null) {
                try {
                    if (ApplicationHolder.application == null) {
                        return
                    }
                    appContext = ApplicationHolder.application
                    if ((appContext as Application?) == null) {
                        return
                    }
                } catch (e: Throwable) {
                    return
                }
            } else {
                appContext = context.applicationContext
            }
        }
    }
    fun throwOnFailure(value: Any?) {
        if (value == null || value.javaClass.name != "kotlin.Result\$Failure") return
        throw value.javaClass.getField("exception").get(value) as Throwable
    }


    fun loadClassOrNull(loader: ClassLoader?, fqName: String): Class<*>? = try {
        Class.forName(fqName, false, loader)
    } catch (e: ClassNotFoundException) {
        null
    }






    const val MODE_NONE = 0
    const val MODE_STRICT = 0
    const val MODE_LEGACY = 0
    const val MODE_DEFAULT = 0



}
