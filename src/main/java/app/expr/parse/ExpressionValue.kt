/*
 * Wraps a value given either as a raw object or as source text, and at construction derives every
 * typed view of it: boolean, int, float, quoted string and IntOffset. Each view takes the raw
 * value when it already has the matching type and otherwise parses the text, and the has-flags
 * record which views exist. The get methods unwrap a view with !!, so callers must check the
 * matching flag first or get a NullPointerException. equals, hashCode and toString walk these
 * views in a fixed priority, so numbers written differently, such as "2" and "2.0", compare equal.
 */
package app.expr.parse

import androidx.compose.ui.unit.IntOffset
import com.evdanix.app.zalnebex.core.expression.Expression
import com.evdanix.app.zalnebex.core.node.decode
import com.evdanix.app.zalnebex.core.node.encode

class ExpressionValue(
    exp: Expression,
    val expressionText: String,
    rawValue: Any?
) {
    /**
     * Uses empty text, so every view here comes only from the raw value.
     */
    constructor(exp: ExpressionParser, value: Any?) : this(exp, "", value)

    /**
     * Strict parsing accepts only "true" or "false"; text such as "yes" or "1" leaves this null.
     */
    internal val booleanValue: Boolean? = (rawValue as? Boolean) ?: expressionText.toBooleanStrictOrNull()
    @JvmField val hasBoolean: Boolean = booleanValue != null

    internal val intValue: Int? = (rawValue as? Int) ?: expressionText.toIntOrNull()
    @JvmField val hasInt: Boolean = intValue != null

    /**
     * An Int raw value is widened, so raw 3 gives 3.0f and also counts as a number.
     */
    internal val floatValue: Float? = when (rawValue) {
        is Float -> rawValue
        is Int -> rawValue.toFloat()
        else -> expressionText.toFloatOrNull()
    }
    @JvmField val hasFloat: Boolean = floatValue != null

    @JvmField val hasNumber: Boolean = hasInt || hasFloat

    // A quoted literal starts with a quote and its first closing quote is the last character.
    @JvmField val isQuoted: Boolean = rawValue is String || (expressionText.length > 1 &&
        expressionText.startsWith('"') && expressionText.endsWith('"') &&
        expressionText.indexOf('"', 1) == expressionText.length - 1)
    internal val stringValue: String? = rawValue as? String
        ?: if (isQuoted) expressionText.substring(1, expressionText.length - 1) else null

    /**
     * Text that IntOffset.decode cannot read leaves this null and hasOffset false.
     */
    internal val offsetValue: IntOffset? = (rawValue as? IntOffset) ?: IntOffset.decode(expressionText)
    @JvmField val hasOffset: Boolean = offsetValue != null

    @JvmField val isBlank: Boolean = rawValue == null && expressionText.isBlank()
    /**
     * Int text needs no own check because any Int text also parses as a Float, so "12" sets
     * hasFloat too.
     */
    fun isUntyped(): Boolean =
        !isBlank && !hasBoolean && !hasFloat && !isQuoted && !hasOffset
    /**
     * Computed once at construction, so it must stay below the flags it reads; moved above them it
     * would see their false defaults.
     */
    val untypedText: String? = if (isUntyped()) expressionText else null

    fun getBooleanValue(): Boolean = booleanValue!!

    fun getFloatValue(): Float = floatValue!!

    fun getIntValue(): Int = intValue!!

    @JvmName("getOffsetValue") fun getOffsetValue(): IntOffset = offsetValue!!

    override fun equals(other: Any?): Boolean {
        val value = other as? ExpressionValue ?: return false
        if (this.hasBoolean && value.hasBoolean) {
            return this.getBooleanValue() == value.getBooleanValue()
        }
        // Numbers compare as floats, so int 2 equals text "2.0"; a boolean never equals a number
        // because each check needs both sides to have that view.
        if (this.hasNumber && value.hasNumber) {
            return this.getFloatValue() == value.getFloatValue()
        }
        if (this.isQuoted && value.isQuoted) {
            return this.stringValue == value.stringValue
        }
        if (this.hasOffset && value.hasOffset) {
            return this.getOffsetValue() == value.getOffsetValue()
        }
        return false
    }

    override fun hashCode(): Int = when {
        this.hasBoolean -> this.getBooleanValue().hashCode()
        // Adding 0.0f folds -0.0f into 0.0f, which compare equal as Float.
        this.hasNumber -> (this.getFloatValue() + 0.0f).hashCode()
        this.isQuoted -> this.stringValue.hashCode()
        this.hasOffset -> this.getOffsetValue().hashCode()
        else -> expressionText.hashCode()
    }

    /**
     * Int wins over Float, so "2" prints as "2" while "2.50" prints as "2.5"; untyped text is
     * returned as written.
     */
    override fun toString(): String {
        return when {
            this.isBlank -> ""
            this.hasBoolean -> this.getBooleanValue().toString()
            this.hasInt -> this.getIntValue().toString()
            this.hasFloat -> this.getFloatValue().toString()
            this.hasOffset -> this.getOffsetValue().encode()
            this.isQuoted -> this.stringValue!!
            else -> this.expressionText
        }
    }

    companion object {
        private val expressionRegistry = ExpressionParser.VARIABLE_PATTERN
    }
}
