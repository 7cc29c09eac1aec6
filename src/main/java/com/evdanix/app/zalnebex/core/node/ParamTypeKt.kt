/*
 * Converts parameter values between runtime types and text. castOrNull coerces an in-memory value
 * to the type the receiver KClass names, and cast throws where it gives null. encodeValue writes
 * values as text with strings quoted, and decodeValue reads text back by trying the bare literal
 * first and then a quoted string's content. encode and decode give IntOffset its "(x,y)" text
 * form.
 */
@file:JvmName("ParamTypeKt")

package com.evdanix.app.zalnebex.core.node

import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.reflect.KClass

/**
 * 将[value]转换为当前类型
 * @return 如果转换结果为null，则抛出异常
 */
fun <T : Any> KClass<*>.cast(value: Any): T {
    // error throws IllegalStateException whenever castOrNull yields null, including for receiver
    // types castOrNull has no branch for.
    return castOrNull<T>(value) ?: error("无法将[${value}]转换为[${simpleName}]")
}

/**
 * 将[value]转换为当前类型
 * @return 如果转换结果为null，则返回null
 */
fun <T : Any> KClass<*>.castOrNull(value: Any): T? {
    // Each branch handles one target type; an unmatched receiver or an unhandled source value
    // falls through to null. Float to Int rounds, so 2.6f becomes 3, and Long to Int keeps only
    // the low 32 bits, as toInt does.
    when {
        this == Int::class -> {
            if (value is Int) return value as T
            if (value is Float) return value.roundToInt() as T
            if (value is Long) return (value.toInt()) as T
            if (value is String) {
                value.toIntOrNull()?.let { return it as T }
                // A string such as "2.6" fails toIntOrNull, then parses as a float and rounds to
                // 3.
                value.toFloatOrNull()?.let { return it.roundToInt() as T }
            }
        }

        this == Long::class -> {
            if (value is Long) return value as T
            if (value is Int) return value.toLong() as T
            if (value is Float) return value.roundToLong() as T
            if (value is String) {
                value.toLongOrNull()?.let { return it as T }
                value.toFloatOrNull()?.let { return it.roundToLong() as T }
            }
        }

        this == Float::class -> {
            if (value is Float) return value as T
            if (value is Int) return value.toFloat() as T
            if (value is Long) return value.toFloat() as T
            if (value is String) return (value.toFloatOrNull()) as T
        }

        this == Boolean::class -> {
            if (value is Boolean) return value as T
            // Strict parsing accepts only exactly "true" or "false"; any other text gives null.
            if (value is String) return (value.toBooleanStrictOrNull()) as T
        }

        this == IntOffset::class -> {
            if (value is IntOffset) return value as T
            if (value is String) return (IntOffset.decode(value)) as T
        }

        this == String::class -> {
            if (value is String) return value as T
            if (value is Int || value is Long || value is Float || value is Boolean) return value.toString() as T
            if (value is IntOffset) return value.encode() as T
        }
    }
    return null
}

/**
 * 编码值
 */
fun <T> encodeValue(value: T): String {
    // Strings are wrapped in double quotes so textValue can strip them again; any type not listed
    // encodes as an empty string.
    return when (value) {
        is Int, is Float, is Long, is Boolean, is IntOffset -> value.toString()
        is String -> "\"${value}\""
        else -> ""
    }
}

/**
 * 字符串是文本字符串
 * @return 获取字符串包裹的文本值，失败返回null
 */
val String.textValue: String?
    get() {
        // At least two characters are required so a lone quote is not read as both ends; "\"hi\""
        // gives hi, and two quotes alone give an empty string.
        if (!(this.length > 1 && startsWith('"') && endsWith('"'))) {
            return null
        }
        return substring(1, length - 1)
    }

/**
 * Offset编码方式
 */
@Suppress("KotlinConstantConditions")
fun IntOffset.encode(): String {
    return "($x,$y)"
}

/**
 * offset解码方式
 */
fun IntOffset.Companion.decode(text: String): IntOffset? {
    if (!text.startsWith('(') || !text.endsWith(')')) {
        return null
    }
    // For "(3.4, -2)" the inner "3.4, -2" splits into two parts that trim and round to 3 and -2;
    // any other number of parts returns null.
    val raw = text.substring(1, text.length - 1)
    val valueList = raw
        .split(',')
    if (valueList.size != 2) {
        return null
    }
    val x = valueList[0].trim().toFloatOrNull()?.roundToInt() ?: return null
    val y = valueList[1].trim().toFloatOrNull()?.roundToInt() ?: return null
    return IntOffset(x, y)
}

/**
 * 解码值。
 * 先按字面值解析，失败时再解析引号包裹的文本值。
 * @receiver [KClass] 值类型
 * @return 解析出的值，失败返回null。
 */
fun <T : Any> KClass<*>.decodeValue(text: String): T? {
    // 尝试取Int
    if (this == Int::class) {
        // For "\"7\"" both bare parses fail, then textValue yields 7, which parses to 7.
        return (text.toIntOrNull() ?: text.toFloatOrNull()?.roundToInt() ?: text.textValue
            ?.let { it.toIntOrNull() ?: it.toFloatOrNull()?.roundToInt() }) as T?
    } else if (this == Long::class) {
        return (text.toLongOrNull() ?: text.toFloatOrNull()?.roundToLong() ?: text.textValue
            ?.let { it.toLongOrNull() ?: it.toFloatOrNull()?.roundToLong() }) as T?
    } else if (this == IntOffset::class) {
        return (IntOffset.decode(text) ?: text.textValue
            ?.let { IntOffset.decode(it) }) as T?
    } else if (this == String::class) {
        // 引号包裹时取内部文本，否则原样返回
        return (text.textValue ?: text) as T?
    } else if (this == Boolean::class) {
        return (text.toBooleanStrictOrNull() ?: text.textValue?.toBooleanStrictOrNull()) as T?
    } else if (this == Float::class) {
        return (text.toFloatOrNull() ?: text.textValue?.toFloatOrNull()) as T?
    } else {
        // Unlike castOrNull, an unsupported receiver type throws here instead of returning null.
        error("不支持类型[${simpleName}]")
    }
}
