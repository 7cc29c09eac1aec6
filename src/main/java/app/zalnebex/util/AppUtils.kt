/*
 * Gathers unrelated static helpers: JSON merging and key removal, stream copying, flag-gated debug
 * logging, Compose helpers that read orientation and app version from the current context, and
 * helpers over kotlin-reflect's internal descriptor, scope and protobuf metadata types. The
 * helpers share no state except the companion's flags, and of those only debugEnabled is read
 * here, by logDebug. No helper needs another to run first. The Composable ones must be called
 * inside composition because they read CompositionLocals.
 */
package app.zalnebex.util

import android.content.pm.PackageInfo
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.evdanix.app.zalnebex.services.ClickerService
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as ProtoMessage
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt as ProtoExtensions
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope as ChainedScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Empty as EmptyScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope as IntersectionScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Scope
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeModel
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt as ScopeUtils
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

// kotlin-reflect's companions, read as plain Java fields (the jar keeps no Kotlin metadata for them).
private val SignatureFactory: MemberSignature.Companion = MemberSignature.Companion
private val ChainedScopes: ChainedScope.Companion = ChainedScope.Companion

abstract class AppUtils {

    abstract fun getTitle(): String

    companion object {
        /**
         * The three defaults are all 0 and are compile-time constants, so callers inline the
         * value.
         */
        const val MODE_DEFAULT: Int = 0
        const val STATE_DEFAULT: Int = 0
        const val FLAGS_DEFAULT: Int = 0

        /**
         * Read by logDebug on each call; while it is false, logDebug neither builds the message
         * nor logs.
         */
        @JvmField
        var debugEnabled = false

        @JvmField
        var initialized = false

        @JvmField
        var ready = false

        @JvmStatic
        fun mergeJson(j1: JSONObject?, j2: JSONObject?): JSONObject {
            // Later sources overwrite earlier ones, so j2's value wins for a key both hold: {a:1}
            // and {a:2,b:3} give {a:2,b:3}. Null inputs are skipped, so two nulls give an empty
            // object.
            val j = JSONObject()
            try {
                val a = arrayOf(j1, j2)
                for (jsonObject in a) {
                    if (jsonObject == null) continue
                    val iterator = jsonObject.keys()
                    while (iterator.hasNext()) {
                        val k = iterator.next()
                        val v = jsonObject.get(k)
                        j.put(k, v)
                    }
                }
            } catch (e: JSONException) {
                // A failing get or put is only logged, and the keys copied so far are still
                // returned, so the result can be partial.
                AppLog.i(e)
            }
            return j
        }

        @JvmStatic
        fun logDebug(message: String) {
            if (debugEnabled) {
                // Prefixes the current thread's name so that entries from different threads can be
                // told apart.
                val msg = (("Thread name is：" + Thread.currentThread().name)
                        + "\nContent is：") + message
                Log.i("GDT_ADN", msg)
            }
        }

        /** Puts [value] under [key], or removes the key when [value] is null. */
        @JvmStatic
        @Throws(JSONException::class)
        fun putOrRemove(json: JSONObject, key: String, value: Boolean?) {
            if (value == null) {
                json.remove(key)
                return
            }
            // Only null removes the key; false is written as a value.
            json.put(key, value)
        }

        /** Copies [input] to [output] and returns the number of bytes copied. */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            // read returns -1 at end of stream, which ends the loop. Neither stream is closed
            // here, so the caller keeps ownership of both.
            var read = input.read(buffer)
            var total = 0L
            while (read >= 0) {
                output.write(buffer, 0, read)
                total += read.toLong()
                read = input.read(buffer)
            }
            return total
        }

        @JvmStatic
        fun createIntersectionScope(message: String, types: Collection<TypeModel>): Scope {
            // Scopes reported as empty are dropped before counting, so two types of which one has
            // an empty scope take the single-scope branch.
            val scopes = ScopeUtils.listOfNonEmptyScopes(types.map { it.memberScope })
            val scope: Scope = when (scopes.size) {
                0 -> EmptyScope.INSTANCE
                1 -> scopes[0]
                else -> ChainedScopes.create(message, scopes)
            }
            // With zero or one scope, the scope chosen above is returned directly. With two or
            // more, the result is an intersection scope built from the original types rather than
            // the chained scope.
            if (scopes.size <= 1) {
                return scope
            }
            return IntersectionScope.create(message, types)
        }

        @JvmStatic
        fun getPropertySignature(
            proto: ProtoMessage,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            field: Boolean = false,
            synthetic: Boolean = false,
            requireHasFieldFlag: Boolean = true
        ): MemberSignature? {
            // Without the JVM property-signature extension on the proto there is nothing to
            // resolve, and the method returns null.
            val signature = ProtoExtensions.getExtensionOrNull(proto, JvmProtoBuf.propertySignature) as JvmPropertySignature?
            if (signature != null) {
                if (field) {
                    // field takes precedence over synthetic. requireHasFieldFlag is passed
                    // through, and a null field signature falls to the final null.
                    val fieldSignature = JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, requireHasFieldFlag)
                    if (fieldSignature != null) {
                        return SignatureFactory.fromJvmMemberSignature(fieldSignature)
                    }
                } else if (synthetic && signature.hasSyntheticMethod()) {
                    // bit 2 marks a present synthetic method
                    val method = signature.syntheticMethod
                    // Name and descriptor are stored as indexes into the string table, so both are
                    // resolved through nameResolver.
                    val name = nameResolver.getString(method.name)
                    val desc = nameResolver.getString(method.desc)
                    return SignatureFactory.fromMethodNameAndDesc(name, desc)
                }
            }
            // Also reached when neither field nor synthetic is set, so getter and setter
            // signatures are never produced here.
            return null
        }

        @JvmStatic
        fun hasNoGetter(descriptor: PropertyDescriptor): Boolean {
            return descriptor.getter == null
        }

        @JvmStatic
        @Composable
        fun isVertical(): Boolean {
            val context = LocalContext.current
            // Only a ClickerService context yields a status flow. Any other context leaves state
            // null and the result true.
            val uiStatus = if (context is ClickerService) context.statusRepo.serviceUiFlow else null
            // collectAsState subscribes for this composition and recomposes the caller when a new
            // status arrives.
            val state = uiStatus?.collectAsState()
            var vertical = true
            val status = state?.value
            if (status != null) {
                val size = status.size
                // Only strictly taller than wide counts as vertical: 1080x2400 gives true, while
                // 2400x1080 and a square 1000x1000 give false.
                vertical = size.width < size.height
            }
            return vertical
        }

        @JvmStatic
        fun <T : Enum<T>> selectQualifier(set: Set<T>, low: T, high: T, own: T?, covariant: Boolean): T? {
            if (covariant) {
                val present = if (set.contains(low)) {
                    low
                } else if (set.contains(high)) {
                    high
                } else {
                    null
                }
                // An own of high conflicts with a set holding low. So set {low} with own high
                // gives null, set {high} with own null gives high, and an empty set with own low
                // gives low.
                if (present == low && own == high) {
                    return null
                }
                return own ?: present
            }
            // Otherwise own is added to the set, and a value comes back only when exactly one
            // distinct element remains: set {low} with own low gives low, and with own high gives
            // null.
            return (if (own != null) (set + own).toSet() else set).singleOrNull()
        }

        /** Returns [name] without the leading [prefix], or [name] itself when it does not start with it. */
        @JvmStatic
        fun tail(name: FqName, prefix: FqName): FqName {
            val unsafeName = name.toUnsafe()
            val unsafePrefix = prefix.toUnsafe()
            // When prefix is the root, the name passes through unchanged. Equal names skip this
            // check and become ROOT below.
            if (name != prefix && !unsafePrefix.isRoot()) {
                val full = unsafeName.asString()
                val start = unsafePrefix.asString()
                // The character right after the prefix must be a dot, so prefix a.b matches a.b.c
                // but not a.bc, which is returned unchanged.
                if (!full.startsWith(start, false) || full[start.length] != '.') {
                    return name
                }
            }
            if (!unsafePrefix.isRoot()) {
                if (name == prefix) {
                    return FqName.ROOT
                }
                // Drops the prefix and its dot: a.b.c with prefix a.b gives c.
                return FqName(unsafeName.asString().substring(unsafePrefix.asString().length + 1))
            }
            return name
        }

        @JvmStatic
        @Composable
        fun versionName(): String {
            // Under inspection mode, such as a preview, the package manager is not queried and
            // "1.0" is returned.
            if (LocalInspectionMode.current) {
                return "1.0"
            }
            val context = LocalContext.current
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
            // A package whose versionName is null also falls back to "1.0".
            return packageInfo?.versionName ?: "1.0"
        }
    }
}
