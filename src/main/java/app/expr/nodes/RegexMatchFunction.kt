/*
 * Tests whether a whole string matches a regex and returns the Boolean result.
 */
package app.expr.nodes

import app.expr.parse.ArgumentListOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import java.util.regex.Pattern

/**
 * [expression]中的正则匹配函数
 *
 * # 功能
 * 判断字符串是否与正则表达式相匹配
 *
 * # 参数
 * 1. 输入字符串
 * 2. 正则表达式
 */
internal class RegexMatchFunction(
    expression: ExpressionParser, name: String, column: Int,
) : ArgumentListOperator(expression, name, column) {
    override fun build(): ExpressionValue {
        val args = arguments
        if (args.size != 2) throwError()

        val input = args[0].toString()
        val regex = args[1].toString()
        val p = Pattern.compile(regex)
        // matches() needs the entire input to fit the pattern, so "abc" against "b" is false; an
        // invalid pattern makes Pattern.compile throw.
        return ExpressionValue(expression, value = p.matcher(input).matches())
    }
}
