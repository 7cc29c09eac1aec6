package app.expr.parse

import androidx.compose.ui.unit.IntOffset
import app.expression.eval.VariantRegistry
import com.evdanix.app.zalnebex.core.node.decode
import com.evdanix.app.zalnebex.core.node.encode
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.reflect.KClass

private typealias ExpressionBuilder = (ExpressionParser, String, Int) -> Any

/**
 * 运算符与函数注册表：关键字、优先级、结合性及对应的节点构造器
 */
object OperatorRegistry {

    /**
     * Insertion order is kept, so OPERATOR_KEYS follows registration order, and each two-character
     * operator comes before its one-character prefix.
     */
    internal val OPERATORS: MutableMap<String, OperatorSpec> = LinkedHashMap()

    val OPERATOR_KEYS: List<String>

    init {
        // 基础运算
        register("+", 12, true, AddFactory)
        register("-", 12, true, SubtractFactory)
        register("*", 13, true, MultiplyFactory)
        register("/", 13, true, DivideFactory)
        register("%", 13, true, ModuloFactory)
        register(",", 1, true, CommaFactory)

        // 逻辑运算
        register("&&", 5, true, LogicalAndFactory)
        register("&", 5, true, AndFactory)
        register("||", 4, true, LogicalOrFactory)
        register("|", 4, true, OrFactory)
        // With the flag false, the leftmost of several equal-precedence operators becomes the
        // root.
        register("!", 15, false, NotFactory)
        register("^", 15, false, CaretFactory)

        // 相等与比较运算
        register("==", 9, true, EqualsFactory)
        register("=", 9, true, SingleEqualsFactory)
        register("!=", 9, true, NotEqualsFactory)
        register(">=", 10, true, GreaterOrEqualFactory)
        register(">", 10, true, GreaterFactory)
        register("<=", 10, true, LessOrEqualFactory)
        register("<", 10, true, LessFactory)

        // 条件运算
        register("?", 3, false, TernaryFactory)

        // Functions use 18, above every operator, so they become the root only when no operator is
        // at top level.
        register("max", 18, true, MaxFactory)
        register("min", 18, true, MinFactory)
        register("abs", 18, true, AbsFactory)
        register("floor", 18, true, FloorFactory)
        register("ceil", 18, true, CeilFactory)
        register("round", 18, true, RoundFactory)
        register("sub", 18, true, SubstringFactory)
        register("length", 18, true, LengthFactory)
        register("contains", 18, true, ContainsFactory)
        register("indexOf", 18, true, IndexOfFactory)
        register("replace", 18, true, ReplaceFactory)
        register("match", 18, true, MatchFactory)
        register("extract", 18, true, ExtractFactory)
        register("random", 18, true, RandomFactory)
        register("getX", 18, true, GetXFactory)
        register("getY", 18, true, GetYFactory)

        // This is a copy taken after all registrations, so later changes to OPERATORS do not reach
        // it.
        OPERATOR_KEYS = OPERATORS.keys.toList()
    }

    private fun register(
        name: String,
        precedence: Int,
        rightAssociative: Boolean,
        builder: ExpressionBuilder,
    ) {
        OPERATORS.put(name, OperatorSpec(name, precedence, rightAssociative, builder))
    }

    fun evaluate(
        variables: VariantRegistry,
        text: String,
    ): Any? {
        val result = ExpressionParser(variables, text.trim()).parse()
        // The checks run in this order, so a value with several flags set returns the first match.
        // It returns null when no flag is set.
        if (result.hasBoolean) { return result.booleanValue }
        if (result.hasInt) { return result.intValue }
        if (result.hasFloat) { return result.floatValue }
        if (result.isQuoted) { return result.stringValue!! }
        if (result.hasOffset) { return result.offsetValue }
        return null
    }

    fun evaluateAs(
        variables: VariantRegistry,
        text: String,
        valueType: KClass<*>,
    ): Any? {
        val result = ExpressionParser(variables, text.trim()).parse()
        // Each target type accepts only the sources listed under it. Any other combination, or an
        // unlisted type, returns null.
        if (valueType == String::class) {
            if (result.isQuoted) { return result.stringValue!! }
            if (result.hasInt) { return result.intValue.toString() }
            if (result.hasFloat) { return result.floatValue.toString() }
            if (result.hasBoolean) { return result.booleanValue.toString() }
            if (result.hasOffset) { return result.offsetValue.encode() }
        } else if (valueType == Int::class) {
            if (result.hasInt) { return result.intValue }
            // Rounds to the nearest whole number, so 2.5 gives 3. NaN makes roundToInt throw.
            if (result.hasFloat) { return result.floatValue.roundToInt() }
            // Quoted text must be a whole integer here, so "3.5" gives null, unlike
            // ExpressionValue.toInt.
            if (result.isQuoted) { return result.stringValue!!.toIntOrNull() }
        } else if (valueType == Long::class) {
            if (result.hasInt) { return result.intValue.toLong() }
            if (result.hasFloat) { return result.floatValue.roundToLong() }
            if (result.isQuoted) { return result.stringValue!!.toLongOrNull() }
        } else if (valueType == Float::class) {
            if (result.hasFloat) { return result.floatValue }
            if (result.hasInt) { return result.intValue.toFloat() }
            if (result.isQuoted) { return result.stringValue!!.toFloatOrNull() }
        } else if (valueType == Boolean::class) {
            if (result.hasBoolean) { return result.booleanValue }
            // Only exact lowercase "true" or "false" converts. Numbers never become Boolean.
            if (result.isQuoted) { return result.stringValue!!.toBooleanStrictOrNull() }
        } else if (valueType == IntOffset::class) {
            if (result.hasOffset) { return result.offsetValue }
            if (result.isQuoted) { return IntOffset.decode(result.stringValue!!) }
        }
        return null
    }
}
