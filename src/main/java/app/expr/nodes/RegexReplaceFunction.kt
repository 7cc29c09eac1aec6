/*
 * Replaces every regex match in a string, using an optional third argument as the replacement and
 * an empty string by default.
 */
package app.expr.nodes

import app.expr.parse.ArgumentListOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import java.util.regex.Pattern

/**
 * [expression]中的正则替换函数
 *
 * # 功能
 * 将字符串中满足正则表达式的部分替换为指定的字符串。
 *
 * # 参数
 * 1. 输入字符串
 * 2. 正则表达式
 * 3. 替换后的字符串，可以引用捕获组。可选，默认被替换为""
 */
internal class RegexReplaceFunction(
    expression: ExpressionParser, name: String, column: Int,
) : ArgumentListOperator(expression, name, column) {
    override fun build(): ExpressionValue {
        val args = arguments
        if (args.size != 2 && args.size != 3) throwError()

        val input = args[0].toString()
        val regex = args[1].toString()
        val replacement = if (args.size == 3) args[2].toString() else ""
        val p = Pattern.compile(regex)
        // replaceAll reads $n as a group reference and backslash as an escape in the replacement;
        // "a1b2" with \d and two arguments gives "ab".
        return ExpressionValue(expression, value = p.matcher(input).replaceAll(replacement))
    }
}
