/*
 * Returns the part of a string between two character indexes, clamping both so that out-of-range
 * values never throw.
 */
package app.expr.nodes

import app.expr.parse.ArgumentListOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import app.expr.parse.toInt

/**
 * [expression]中的取子字符串函数
 *
 * # 功能
 * 返回字符串中从起始位置到结束位置（不含）的子字符串，超出范围的索引会被限制到有效范围内
 *
 * # 参数
 * 1. 字符串
 * 2. 起始位置的索引，按字符计数
 * 3. 结束位置的索引，按字符计数
 */
internal class SubstringFunction(
    expression: ExpressionParser, name: String, column: Int,
) : ArgumentListOperator(expression, name, column) {
    override fun build(): ExpressionValue {
        val args = arguments
        if (args.size != 3) throwError()

        val str = args[0].toString()
        val v2 = args[1].toInt()
        val v3 = args[2].toInt()
        if (v2 == null || v3 == null) {
            // throwError does not return, so v2 and v3 are non-null below.
            throwError()
        }

        val len = str.length
        val start = v2.coerceAtMost(len).coerceAtLeast(0)
        // start lands in [0, len] and end in [start, len]: "hello" with (-3, 99) gives "hello",
        // and with (4, 2) gives "".
        val end = v3.coerceAtLeast(start).coerceAtMost(len)
        return ExpressionValue(expression, value = str.substring(start, end))
    }
}
