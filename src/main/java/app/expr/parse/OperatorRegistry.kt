/*
 * Table of operator and function keywords, each mapped to a precedence, an associativity flag and
 * a builder that ExpressionParser calls when it meets that token. The init block fills the table
 * once and then snapshots its key list for tokenising. evaluate and evaluateAs are the entry
 * points: both trim and parse the text, then turn the resulting ExpressionValue into a plain
 * value, either by its own type or coerced to a requested class.
 */
package app.expr.parse

import androidx.compose.ui.unit.IntOffset
import app.expression.eval.VariantRegistry
import com.evdanix.app.zalnebex.core.node.decode
import com.evdanix.app.zalnebex.core.node.encode
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.reflect.KClass

/**
 * The builder receives the parser, the keyword and the token index; ExpressionParser casts its
 * result to ParseOperator.
 */
private typealias ExpressionBuilder = (ExpressionParser, String, Int) -> Any

/**
 * 运算符与函数注册表：关键字、优先级、结合性及对应的节点构造器
 */
object OperatorRegistry {

    /**
     * A LinkedHashMap keeps registration order, so OPERATOR_KEYS lists "&&", "==" and ">=" before
     * their one-character prefixes "&", "=" and ">".
     */
    internal val OPERATORS: MutableMap<String, OperatorSpec> = LinkedHashMap()

    val OPERATOR_KEYS: List<String>

    init {
        // 基础运算
        register("+", 12, true, ExpressionFactory22)
        register("-", 12, true, SubtractFactory)
        register("*", 13, true, ExpressionFactory09)
        register("/", 13, true, ExpressionFactory10)
        register("%", 13, true, ExpressionFactory12)
        // The comma has the lowest precedence, so a top-level comma becomes the root ahead of any
        // other operator.
        register(",", 1, true, ExpressionFactory14)

        // 逻辑运算
        register("&&", 5, true, ExpressionFactory17)
        register("&", 5, true, ExpressionFactory19)
        register("||", 4, true, ExpressionFactory20)
        register("|", 4, true, ExpressionFactory02)
        // Precedence 15 binds tighter than arithmetic; with no left-associativity, the first of
        // two equal tokens stays root.
        register("!", 15, false, ExpressionFactory04)
        register("^", 15, false, ExpressionFactory06)

        // 相等与比较运算
        register("==", 9, true, ExpressionFactory08)
        register("=", 9, true, ExpressionFactory11)
        register("!=", 9, true, ExpressionFactory13)
        register(">=", 10, true, ExpressionFactory15)
        register(">", 10, true, ExpressionFactory16)
        register("<=", 10, true, ExpressionFactory18)
        register("<", 10, true, ExpressionFactory21)

        // 条件运算
        register("?", 3, false, TernaryFactory)

        // Functions have the highest precedence, so they become root only when no other operator
        // is at the top level; "max(1,2)+3" roots at "+".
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
        register("match", 18, true, ExpressionFactory.instance)
        register("extract", 18, true, ExpressionFactory01)
        register("random", 18, true, ExpressionFactory03)
        register("getX", 18, true, ExpressionFactory05)
        register("getY", 18, true, ExpressionFactory07)

        // Snapshot taken after every registration. An entry put into OPERATORS later can still be
        // found by parse(), but it is missing from this tokenising list.
        OPERATOR_KEYS = OPERATORS.keys.toList()
    }

    private fun register(
        name: String,
        precedence: Int,
        leftAssociative: Boolean,
        builder: ExpressionBuilder,
    ) {
        // A repeated name would replace the spec but keep its original place in the key order.
        OPERATORS.put(name, OperatorSpec(name, precedence, leftAssociative, builder))
    }

    /**
     * Returns the first form the result has, checked in the order boolean, int, float, quoted
     * string, offset; if it has none of these, the result is null.
     */
    fun evaluate(
        variables: VariantRegistry,
        text: String,
    ): Any? {
        val result = ExpressionParser(variables, text.trim()).parse()
        if (result.hasBoolean) { return result.booleanValue }
        if (result.hasInt) { return result.intValue }
        if (result.hasFloat) { return result.floatValue }
        if (result.isQuoted) { return result.stringValue!! }
        if (result.hasOffset) { return result.offsetValue }
        return null
    }

    /**
     * Coerces the result to valueType. An unsupported class, or a form with no conversion path,
     * gives null; for example, Boolean is never derived from numbers.
     */
    fun evaluateAs(
        variables: VariantRegistry,
        text: String,
        valueType: KClass<*>,
    ): Any? {
        val result = ExpressionParser(variables, text.trim()).parse()
        if (valueType == String::class) {
            if (result.isQuoted) { return result.stringValue!! }
            if (result.hasInt) { return result.intValue.toString() }
            if (result.hasFloat) { return result.floatValue.toString() }
            if (result.hasBoolean) { return result.booleanValue.toString() }
            if (result.hasOffset) { return result.offsetValue!!.encode() }
        } else if (valueType == Int::class) {
            if (result.hasInt) { return result.intValue }
            // roundToInt rounds ties upward, so 2.5 gives 3 and -2.5 gives -2.
            if (result.hasFloat) { return result.floatValue!!.roundToInt() }
            // toIntOrNull rejects decimals, so quoted "3.7" gives null here, while
            // ResultConverters.toInt gives 4.
            if (result.isQuoted) { return result.stringValue!!.toIntOrNull() }
        } else if (valueType == Long::class) {
            if (result.hasInt) { return result.intValue!!.toLong() }
            if (result.hasFloat) { return result.floatValue!!.roundToLong() }
            if (result.isQuoted) { return result.stringValue!!.toLongOrNull() }
        } else if (valueType == Float::class) {
            if (result.hasFloat) { return result.floatValue }
            if (result.hasInt) { return result.intValue!!.toFloat() }
            if (result.isQuoted) { return result.stringValue!!.toFloatOrNull() }
        } else if (valueType == Boolean::class) {
            if (result.hasBoolean) { return result.booleanValue }
            // Only exactly "true" or "false" convert; "TRUE" gives null.
            if (result.isQuoted) { return result.stringValue!!.toBooleanStrictOrNull() }
        } else if (valueType == IntOffset::class) {
            if (result.hasOffset) { return result.offsetValue }
            if (result.isQuoted) { return IntOffset.decode(result.stringValue!!) }
        }
        return null
    }
}
