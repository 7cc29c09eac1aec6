/*
 * Top-level helpers for several separate jobs: building a handshake record with a serialized
 * sequence number, assembling a DataModule whose parts are built lazily, pairing type-projection
 * arguments with their parameters, parsing class ids, and decoding serialized annotation constants
 * into ConstantValue objects. readAnnotation and readConstantValue call each other, because
 * annotation arguments are decoded as constants and constants can hold nested annotations and
 * arrays. Both turn class indexes into names through getQualifiedName. The only state shared
 * between calls is the sequence lock and the two mutable top-level fields.
 */
package app.zalnebex.util

import android.content.Context
import android.telephony.TelephonyCallback
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavHostController
import androidx.window.embedding.t
import app.actions.BuyDeviceUpdate
import app.ads3.AdController
import app.cache.CachedEntry
import app.callbacks.ActionLambda
import app.capture.CapturedValue
import app.capture.TypeProjectionWrapper
import app.concurrent.CoroutineLauncher
import app.support.CacheSupplier
import app.datamodule.DataModule
import app.datamodule.ModuleContext
import app.datamodule.ModuleParams
import app.descriptors.TypeParameter
import app.jvmtypes.JvmType
import app.metadata.Flags
import app.metadata.NameResolver
import app.metadata2.AnnotationValue
import app.metadata2.ArrayValue
import app.metadata2.BooleanValue
import app.metadata2.ByteValue
import app.metadata2.CharValue
import app.metadata2.ClassResolverContext
import app.metadata2.ClassValue
import app.metadata2.ConstantValue
import app.metadata2.DoubleValue
import app.metadata2.EnumValue
import app.metadata2.FloatValue
import app.metadata2.IntValue
import app.metadata2.KClassValue
import app.metadata2.LongValue
import app.metadata2.ShortValue
import app.metadata2.StringValue
import app.metadata2.UByteValue
import app.metadata2.UIntValue
import app.metadata2.ULongValue
import app.metadata2.UShortValue
import app.naming.ClassId
import app.naming.ClassIdentifier
import app.pay.PayText
import app.proto.ConstantEntry
import app.proto.EmptyListItem
import app.proto.ValueType
import app.publish2.DialogController
import app.publish2.InviteManager
import app.publish2.ScriptRepository
import app.publish2.ScriptRepository2
import app.records.RecordService
import app.runtime.RecordServiceAccess
import app.runtime.RuntimeHolder
import app.sequence.IteratorBuilder
import app.storage.StorageLocks
import app.typesystem.AdDisplayHolder
import app.typesystem.ApplicationHolder
import app.typesystem.ArgumentsSubstitution
import app.typesystem.ConfirmAction
import app.typesystem.ImportClickHandler
import app.typesystem.LazyWrappedValue
import app.typesystem.PromotionEffect
import app.typesystem.Variance
import app.ui.compose.DispatchLambda
import app.ui.widgets.ClipboardLinkListener
import com.evdanix.app.zalnebex.data.model.User

const val DEFAULT_MODE = 0
const val DEFAULT_FLAGS = 0
const val DEFAULT_LIMIT = 0
const val DEFAULT_DEPTH = 0

@JvmField
var telephonyCallback: TelephonyCallback? = null

// 序号读取需串行执行
private val sequenceLock = Any()

/**
 * Reads the identifier and context from RuntimeHolder.current() and takes the next sequence number
 * to build an "NP" handshake. On any exception it builds an "EX" handshake with fixed fallback
 * values instead, and returns null only if that also throws.
 */
fun buildPayResult(): AdController? {
    try {
        val timestamp = System.currentTimeMillis()
        val iso = PayText(RuntimeHolder.current().identifier())
        val context = RuntimeHolder.current().context
        // The lock lets only one thread at a time call nextSequence through this function.
        val seq = synchronized(sequenceLock) {
            SequenceStore.nextSequence(context, "alipay_cashier_ap_seq_v")
        }

        // The sequence value is narrowed to Int and then to Short, so large values wrap. For
        // example, 70000 becomes 70000 − 65536 = 4464.
        return AdController.buildHandshake("NP", timestamp, iso, seq.toInt().toShort(), RecordServiceAccess(3))
    } catch (e: Exception) {
        return try {
            AdController.buildHandshake("EX", 0L, PayText(""), 0, RecordServiceAccess(3))
        } catch (_: Exception) {
            null
        }
    }
}

@JvmField
var cachedValue: CachedEntry? = null


/**
 * viewMachine and action are lazy values backed by CacheSupplier over the same moduleContext, with
 * selectors 0 and 1, so neither is built until it is first read. parallelism gets five empty
 * lists.
 */
fun createDataModule(context: Context): DataModule {
    val moduleContext = ModuleContext(context)

    return DataModule(
        context = moduleContext.context,
        store = moduleContext.store,
        viewMachine = lazy(CacheSupplier(moduleContext, 0)),
        action = lazy(CacheSupplier(moduleContext, 1)),
        payload = lazy(t(9)),
        parallelism = ModuleParams(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
        model = moduleContext.model
    )
}

/**
 * Chooses among three outcomes. The projection is returned unchanged when there is no parameter or
 * the projection is invariant. When the variances match, its delegate is wrapped, or, if it needs
 * a lock, a lazily computed value without locking is wrapped. When the variances differ, a
 * CapturedValue is built.
 */
fun wrapTypeProjection(
    projection: PromotionEffect,
    typeParameter: TypeParameter?
): PromotionEffect {
    if (typeParameter == null || projection.variance() == Variance.INVARIANT) {
        return projection
    }
    if (typeParameter.variance() == projection.variance()) {
        if (projection.needsLock()) {
            return ApplicationHolder(LazyWrappedValue(StorageLocks.NO_LOCKS, BuyDeviceUpdate(projection, 25)))
        }
        return ApplicationHolder(projection.delegate())
    }
    return ApplicationHolder(
        CapturedValue(
            projection,
            TypeProjectionWrapper(projection),
            false,
            ImportClickHandler.DEFAULT
        )
    )
}

/**
 * zip pairs arguments with parameters by position and stops at the shorter list. For example, 3
 * arguments and 2 parameters give 2 captured projections. The result is rebuilt with its flag set
 * to true, and any other substitution is wrapped in ConfirmAction with 1.
 */
fun captureArguments(substitution: AdDisplayHolder): AdDisplayHolder {
    if (substitution is ArgumentsSubstitution) {
        val parameters = substitution.parameters
        val arguments = substitution.arguments
        val captured = arguments.zip(parameters)
            .map { wrapTypeProjection(it.first, it.second) }
            .toTypedArray()
        return ArgumentsSubstitution(parameters, captured, true)
    }
    return ConfirmAction(substitution, 1)
}


/**
 * Returns null as soon as any element's elements() is null, discarding what was gathered so far.
 * An empty iterable gives an empty set, and the HashSet merges duplicates.
 */
fun Iterable<JvmType>.collectAll(): HashSet<Any?>? {
    val result = HashSet<Any?>()

    for (element in this) {
        val subtypes = element.elements() ?: return null

        result.addAll(subtypes)
    }

    return result
}


fun classIdOf(topLevelFqName: ClassId): ClassIdentifier {
    return ClassIdentifier(topLevelFqName.parent(), topLevelFqName.name.shortName())
}

/**
 * Slashes are searched for only before the first backtick, so a slash inside a backquoted name
 * stays in the relative part. For example, "a/b/C.D" gives package "a.b" and name "C.D", while
 * "a/`x/y`" finds the slash at index 1 and gives package "a" and name "x/y".
 */
fun parseClassId(string: String, manifest: Boolean): ClassIdentifier {
    val backTickIndex = string.indexOf('`')
    val slashIndex = string.lastIndexOf("/", backTickIndex.takeIf { it != -1 } ?: string.length)

    val rawPkg: String
    val rawRel: String

    // With no slash, the whole string, with backticks removed, becomes the relative name.
    if (slashIndex == -1) {
        rawPkg = ""
        rawRel = string.replace("`", "")
    } else {
        rawPkg = string.substring(0, slashIndex).replace('/', '.')
        rawRel = string.substring(slashIndex + 1).replace("`", "")
    }

    return ClassIdentifier(ClassId(rawPkg), ClassId(rawRel), manifest)
}


val RecordService.arity: Int
    get() = records().size

/**
 * Local names get a leading dot, so a local "Foo" is returned as ".Foo".
 */
fun NameResolver.getQualifiedName(i: Int): String {
    val name = getFullName(i)
    return if (isLocalName(i)) "." + name else name
}

fun buildIterator(function: Function2<*, *, *>): IteratorBuilder {
    val builder = IteratorBuilder()
    // builder 同时作为协程的接收者和 completion
    builder.nextStep = CoroutineLauncher.createUnintercepted(function, builder, builder)
    return builder
}

/**
 * Arguments whose value decodes to null are left out of the map. If two arguments share a name,
 * toMap keeps the later one.
 */
fun EmptyListItem.readAnnotation(strings: NameResolver): ClassResolverContext {
    val typeName = strings.getQualifiedName(typeIndex)

    val argumentList = arguments

    val mapping = argumentList.mapNotNull { argument ->
        val value = argument.value
        val constantValue = value.readConstantValue(strings) ?: return@mapNotNull null
        val name = strings.getString(argument.nameIndex)
        Pair(name, constantValue)
    }.toMap()

    return ClassResolverContext(typeName, mapping)
}

/**
 *  解析单个常量值，将其还原成对应的 ConstantValue。
 * @param strings 字符串解析器，用于将整数索引解析为常量名称、类名等字符串表示。
 */
fun ConstantEntry.readConstantValue(strings: NameResolver): ConstantValue? {
    // The unsigned flag is checked before the type, so only BYTE, SHORT, INT and LONG may carry
    // it, and any other type with the flag throws.
    val isUnsigned = Flags.IS_UNSIGNED.get(flags)
    if (isUnsigned) {
        return when (this.type) {
            // The stored long is narrowed and kept as raw bits. For example, 255 narrowed to a
            // byte is stored as -1 inside UByteValue.
            ValueType.BYTE -> UByteValue(intValue.toByte())
            ValueType.SHORT -> UShortValue(intValue.toShort())
            ValueType.INT -> UIntValue(intValue.toInt())
            ValueType.LONG -> ULongValue(intValue)
            else ->  throw IllegalStateException("Cannot read value of unsigned type: ${this@readConstantValue.type}")
        }
    }

    // A null type yields null, which readAnnotation and array decoding then drop.
    return when (this.type) {
        // 空值属性
        null -> null
        //基本数据类型属性
        ValueType.BYTE -> ByteValue(intValue.toByte())
        ValueType.SHORT -> ShortValue(intValue.toShort())
        ValueType.INT -> IntValue(intValue.toInt())
        ValueType.LONG -> LongValue(intValue)
        ValueType.CHAR -> CharValue(intValue.toInt().toChar())
        ValueType.FLOAT -> FloatValue(floatValue)
        ValueType.DOUBLE -> DoubleValue(doubleValue)
        // Any nonzero stored value decodes as true.
        ValueType.BOOLEAN -> BooleanValue(intValue != 0L)
        ValueType.STRING -> StringValue(strings.getString(stringIndex))
        // 类属性，解析类名及其数组维度
        ValueType.CLASS -> {
            val className = strings.getQualifiedName(classIndex)
            val dimension = arrayDimension
            // A dimension of 0 means a plain class reference, and any other dimension is kept in
            // KClassValue.
            if (dimension == 0) ClassValue(className) else KClassValue(className, dimension)
        }
        // 枚举属性，解析枚举类名和枚举值名
        ValueType.ENUM -> {
            val enumClassName = strings.getQualifiedName(classIndex)
            val enumEntryName = strings.getString(enumIndex)
            EnumValue(enumClassName, enumEntryName)
        }
        // 注解属性
        ValueType.ANNOTATION -> AnnotationValue(annotation.readAnnotation(strings))
        // 数组属性，递归创建它的 元素值
        ValueType.ARRAY -> ArrayValue(arrayElements.mapNotNull { it.readConstantValue(strings) })
    }
}
