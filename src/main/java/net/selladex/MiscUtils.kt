/*
 * Holds unrelated static helpers: channel creation by capacity, parsing of semicolon-separated
 * key={value} result strings, gzip compression, reflection and JVM-name helpers, and
 * external-storage and GPU queries. The functions share no state. The parsers fail in different
 * ways: extractSection, parseResultMap and extractExternalSdkData log or report the error and
 * return a fallback, while parseKeyValueMap throws on malformed input.
 */
package net.selladex

import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import app.ads3.StorageInfo
import app.typemap.KotlinTypeMapper
import androidx.compose.foundation.e0_2
import callables.Action0
import callables.KPropertyDelegate
import channels.ArrayChannel
import channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelDefaults
import classids.ClassIdNames
import classmap.JavaClassMap
import descriptors.ClassDescriptor
import descriptorutil.DescriptorNames
import lazyinit.Lazy
import records.AdRecord
import reflectimpl.ReflectionHelper
import requirements.Requirements
import results.ModifierHelper
import tables.ProfileAvatarRequest
import typedesc.descriptor
import util.CommonUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object MiscUtils {
    /**
     * Creates a channel for the given capacity; -1 means CONFLATED and -2 uses the default buffered capacity.
     */
    @JvmStatic
    fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): BufferedChannel<E> {
        // Capacity picks the channel: -2 gives the default buffered size, 0 gives
        // BufferedChannel(0), and any other value gives a buffer of that size. Any overflow policy
        // other than SUSPEND forces an ArrayChannel, and for 0 or -2 that buffer has one slot,
        // e.g. (0, DROP_OLDEST) becomes ArrayChannel(1, DROP_OLDEST).
        return when (capacity) {
            -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(ChannelDefaults.BUFFERED_CAPACITY)
            } else ArrayChannel(1, onBufferOverflow)
            -1 -> {
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                // Conflated means a single slot in which each new element replaces the old one, so
                // the require above rejects any caller-chosen overflow policy.
                ArrayChannel(1, BufferOverflow.DROP_OLDEST)
            }
            0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(0)
            } else ArrayChannel(1, onBufferOverflow)
            // Int.MAX_VALUE ignores onBufferOverflow, because an unbounded buffer never overflows.
            Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
            else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(capacity)
            } else ArrayChannel(capacity, onBufferOverflow)
        }
    }

    @JvmStatic
    fun Type.getRawClass(): Class<*> {
        // Recurses through ParameterizedType to its raw type, e.g. List<String> yields
        // List::class.java. Any other Type, such as a wildcard or type variable, throws
        // IllegalArgumentException.
        return when (this) {
            is Class<*> -> this
            is ParameterizedType -> rawType.getRawClass()
            else -> throw IllegalArgumentException("TODO")
        }
    }

    //从：key={value}; 形式的字符串中提取value。找不到时返回"?"
    @JvmStatic
    fun extractSection(resultStr: String, key: String): String {
        try {
            // The key goes into the regex unescaped, so it must contain no regex metacharacters. A
            // match must begin at the start of the string or right after a semicolon, and group 2
            // is the text up to the first closing brace, e.g. "a={1};b={2}" with key "b" returns
            // "2", but "; b={2}" would not match.
            val pattern = Pattern.compile("(^|;)$key=\\{([^}]*?)\\}")
            val matcher = pattern.matcher(resultStr)
            return if (matcher.find()) {
                matcher.group(2)
            } else "?"
        } catch (ex: Throwable) {
            CommonUtils.logException(ex)
        }
        // Reached only when compiling or matching threw; the error is logged and the same "?"
        // placeholder used for no match is returned.
        return "?"
    }

    @JvmStatic
    fun parseResultMap(log: AdRecord?, result: String): HashMap<String, String> {
        // The fallback map, with status and memo taken from result code 6001 and an empty result,
        // is built first but returned only if parseKeyValueMap throws, after the exception is
        // reported against log.
        val fake = ModifierHelper.resultCode(6001)
        val resultMap = HashMap<String, String>()
        resultMap["resultStatus"] = Integer.toString(ModifierHelper.statusOf(fake))
        resultMap["memo"] = ModifierHelper.memoOf(fake)
        resultMap["result"] = ""
        try {
            return parseKeyValueMap(result)
        } catch (ex: Throwable) {
            CommonUtils.reportException(log, "biz", "FormatResultEx", ex)
        }
        return resultMap
    }

    @JvmStatic
    fun parseKeyValueMap(resultStr: String): HashMap<String, String> {

        // Each segment between semicolons must contain "={" and a later "}". Otherwise indexOf
        // yields -1 and substring throws, so an empty input string makes the whole call throw.
        // Pattern.split drops trailing empty segments, so a final semicolon is tolerated.
        val values = Pattern.compile(";").split(resultStr)
        val resultMap = HashMap<String, String>()
        for (value in values) {
            val equalsIdx = value.indexOf("={")
            val key = value.substring(0, equalsIdx)
            val keyEnd = e0_2.s(key, "={")
            val labelStart = value.indexOf(keyEnd) + keyEnd.length
            // The value runs up to the segment's last closing brace, so braces nested inside it
            // are kept. A key that appears twice keeps its later value.
            val label = value.substring(labelStart, value.lastIndexOf("}"))
            resultMap[key] = label
        }
        return resultMap
    }

    /**
     * 判断类是否为标准简单类型
     */
    @JvmStatic
    fun isSimpleType(c: Class<*>): Boolean {
        // Only primitive types (void included), String, the boxed primitive wrappers and Void
        // count, e.g. int and Integer both return true, while BigDecimal or any array returns
        // false.
        return when {
            c.isPrimitive -> true
            c == String::class.java -> true
            c == Integer::class.java -> true
            c == Long::class.javaObjectType -> true
            c == Double::class.javaObjectType -> true
            c == Float::class.javaObjectType -> true
            c == Boolean::class.javaObjectType -> true
            c == Short::class.javaObjectType -> true
            c == Char::class.javaObjectType -> true
            c == Byte::class.javaObjectType -> true
            c == Void::class.java -> true
            else -> false
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun gzipCompress(data: ByteArray): ByteArray {
        ByteArrayInputStream(data).use { input ->
            val output = ByteArrayOutputStream()
            GZIPOutputStream(output).use { gout ->
                val bufferSize = 4096
                val buffer = ByteArray(bufferSize)
                var len: Int = input.read(buffer)
                while (len != -1) {
                    gout.write(buffer, 0, len)
                    len = input.read(buffer)
                }
                // finish writes the gzip trailer, and output is read only after use has closed the
                // gzip stream, so the returned bytes are complete. Empty input still yields a
                // valid header and trailer.
                gout.flush()
                gout.finish()
            }
            return output.toByteArray()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun gzipDecompress(data: ByteArray): ByteArray {
        ByteArrayInputStream(data).use { input ->
            GZIPInputStream(input).use { gin ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(4096)
                    var n: Int
                    // Reads until the gzip stream reports its end. Input that is not gzip fails
                    // with an IOException when GZIPInputStream is constructed, before this loop
                    // runs.
                    while (gin.read(buffer, 0, buffer.size).also { n = it } != -1) {
                        output.write(buffer, 0, n)
                    }
                    output.flush()
                    return output.toByteArray()
                }
            }
        }
    }

    /**
     * 将Java Method方法签名为字符串标识。
     */
    @JvmStatic
    fun Method.signature() =
        "${name}${parameterTypes.joinToString("", "(", ")") { it.descriptor() }}${returnType.descriptor()}"

    @JvmStatic
    fun extractExternalSdkData(resultStr: String): String? {
        var externalSdkData: String? = null
        try {
            val values = resultStr.split(";")
            for (value in values) {
                // Only the first "=" splits the segment, so the value may itself contain "=".
                val pair = value.split("=", limit = 2)
                if (pair.size == 2) {
                    val key = pair[0].trim()
                    val v = pair[1].trim()
                    if (TextUtils.equals(key, "externalSdkData")) {
                        // The value's first and last characters are stripped as its braces, and a
                        // later externalSdkData segment overwrites an earlier one.
                        externalSdkData = v.substring(1, v.length - 1)
                    }
                }
            }
            return externalSdkData
        } catch (ex: Throwable) {
            // A value shorter than two characters makes substring throw. The exception is logged,
            // and whatever an earlier segment set, possibly null, is returned.
            CommonUtils.logException(ex)
        }
        return externalSdkData
    }

    @JvmStatic
    fun getExternalStorageInfo(): StorageInfo? {
        // Only mounted or read-only-mounted storage is measured; any other state returns null
        // before StatFs is touched.
        when (Environment.getExternalStorageState()) {
            Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY -> {
            } else -> {
            return null
        }
        }
        val file = Environment.getExternalStorageDirectory()
        return StorageInfo().apply {
            this.file = file
            val stat = StatFs(file.absolutePath)
            // Counts are widened to Long before multiplying so large volumes cannot overflow Int,
            // e.g. 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes, which is
            // beyond Int range.
            val blockSize = stat.blockSize.toLong()
            val totalBlocksLong = stat.blockCount.toLong()
            val availableBlocksLong = stat.availableBlocks.toLong()
            totalBytes = totalBlocksLong * blockSize
            availableBytes = availableBlocksLong * blockSize
        }
    }


    @JvmStatic
    fun emptyRangeMessage(a: kotlin.Number, b: kotlin.Number): String {
        return "Random range is empty: [$a, $b)."
    }


    /**
     * 由表中的需求列表生成需求对象
     */
    @JvmStatic
    fun requirementsFromTable(table: ProfileAvatarRequest): Requirements {
        // An empty list reuses the shared Requirements.EMPTY instance instead of building a new
        // object.
        return if (table.requirementList.size == 0)
            Requirements.EMPTY
        else Requirements(table.requirementList)
    }

    /**
     * 获取KPropertyDelegate的幕后字段如果存在的话。
     */
    @JvmStatic
    fun KPropertyDelegate<*>.getJavaField(): Field? {
        val property = ReflectionHelper.asPropertyImpl(this) ?: return null
        // Reading value forces the lazy field lookup; null means no backing field, and a delegate
        // ReflectionHelper cannot convert also yields null above.
        return (property.javaFieldLazy as Lazy<*>).value as Field?
    }

    /**
     * 获取对应的Java方法，如果存在的话。
     */
    @JvmStatic
    fun Action0.getJavaMethod(): Method? {
        // Returns null when ReflectionHelper does not recognize the callable, when it has no
        // caller, or when its member is not a Method.
        val m = ReflectionHelper.asCallableImpl(this)?.caller()?.member()
        return if (m is Method) m else null
    }

    /**
     * Query the maximum texture size supported by the GPU via EGL/GLES20.
     * Returns 0 if no matching EGL config is found.
     */
    @JvmStatic
    fun queryMaxTextureSize(): Int {
        val display = android.opengl.EGL14.eglGetDisplay(android.opengl.EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // glGetIntegerv needs a current GL context, so the steps run in order: display, matching
        // config, 64x64 pbuffer surface, ES 2 context, make current, query, then unbind and tear
        // down.
        android.opengl.EGL14.eglInitialize(display, version, 0, version, 1)

        val configAttribs = intArrayOf(
            android.opengl.EGL14.EGL_COLOR_BUFFER_TYPE, android.opengl.EGL14.EGL_RGB_BUFFER,
            android.opengl.EGL14.EGL_LEVEL, 0,
            android.opengl.EGL14.EGL_RENDERABLE_TYPE, android.opengl.EGL14.EGL_OPENGL_ES2_BIT,
            android.opengl.EGL14.EGL_SURFACE_TYPE, android.opengl.EGL14.EGL_PBUFFER_BIT,
            android.opengl.EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
        val numConfigs = IntArray(1)
        android.opengl.EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, numConfigs, 0)
        // With no matching config, no surface or context can be created, so 0 is returned.
        if (numConfigs[0] == 0) {
            return 0
        }
        val config = configs[0]

        val surfaceAttribs = intArrayOf(
            android.opengl.EGL14.EGL_WIDTH, 64,
            android.opengl.EGL14.EGL_HEIGHT, 64,
            android.opengl.EGL14.EGL_NONE
        )
        val surface = android.opengl.EGL14.eglCreatePbufferSurface(display, config, surfaceAttribs, 0)

        val contextAttribs = intArrayOf(
            android.opengl.EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            android.opengl.EGL14.EGL_NONE
        )
        val context = android.opengl.EGL14.eglCreateContext(display, config, android.opengl.EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        android.opengl.EGL14.eglMakeCurrent(display, surface, surface, context)

        val maxTex = IntArray(1)
        android.opengl.GLES20.glGetIntegerv(android.opengl.GLES20.GL_MAX_TEXTURE_SIZE, maxTex, 0)

        // The context is unbound before the surface and context are destroyed and the display is
        // terminated; the queried size is already held in maxTex.
        android.opengl.EGL14.eglMakeCurrent(display, android.opengl.EGL14.EGL_NO_SURFACE, android.opengl.EGL14.EGL_NO_SURFACE, android.opengl.EGL14.EGL_NO_CONTEXT)
        android.opengl.EGL14.eglDestroySurface(display, surface)
        android.opengl.EGL14.eglDestroyContext(display, context)
        android.opengl.EGL14.eglTerminate(display)

        return maxTex[0]
    }

    @JvmStatic
    fun internalNameWithDescriptor(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
        // Classes that JavaClassMap maps by fully qualified name take that Java class's internal
        // name, and all others are computed from the descriptor with the default type mapper. The
        // owner and jvmDescriptor are joined with a dot.
        val classId = JavaClassMap.toJavaClassId(DescriptorNames.fqNameOf(classDescriptor).name)
        val ownerName = if (classId != null) ClassIdNames.internalNameOf(classId)
        else CommonUtils.computeInternalName(classDescriptor, KotlinTypeMapper.DEFAULT)
        return "$ownerName.$jvmDescriptor"
    }
}
