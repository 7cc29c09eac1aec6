/*
 * Extension converters that turn a parsed ExpressionValue into one Kotlin type, returning null
 * when the value has no compatible form. Quoted strings are parsed as text, while typed values are
 * converted directly.
 */
@file:JvmName("ResultConverters")

package app.expr.parse

import androidx.compose.ui.unit.IntOffset
import com.evdanix.app.zalnebex.core.node.decode
import kotlin.math.roundToInt

fun ExpressionValue.toBoolean(): Boolean? {
    if (this.hasBoolean) { return booleanValue }
    // Only exactly "true" or "false" convert.
    if (this.isQuoted) { return stringValue!!.toBooleanStrictOrNull() }
    return null
}

fun ExpressionValue.toInt(): Int? {
    if (this.hasInt) { return intValue }
    if (this.hasFloat) { return floatValue!!.roundToInt() }
    // Quoted text is parsed as a float and then rounded, so "2.6" gives 3 and "abc" gives null.
    if (this.isQuoted) {
        val value = stringValue!!.toFloatOrNull()
        if (value != null) { return value.roundToInt() }
    }
    return null
}

/**
 * An integer form is preferred over a float: quoted "7" gives Int 7, "7.5" gives Float 7.5, and
 * "x" gives null.
 */
fun ExpressionValue.toNumber(): Number? {
    val stringValue = this.stringValue
    if (this.hasInt) { return this.intValue }
    if (this.hasFloat) { return this.floatValue }
    if (this.isQuoted) {
        val value: Number? = stringValue!!.toIntOrNull()
        if (value == null) { return stringValue.toFloatOrNull() }
        return value
    }
    return null
}

fun ExpressionValue.toIntOffset(): IntOffset? {
    if (this.hasOffset) { return offsetValue }
    if (this.isQuoted) { return IntOffset.decode(stringValue!!) }
    return null
}
