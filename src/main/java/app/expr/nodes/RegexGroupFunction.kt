/*
 * Finds regex matches in a string; the third argument picks either all matches joined by spaces or
 * only the first, giving an empty string when nothing matches.
 */
package app.expr.nodes

import app.expr.parse.ArgumentListOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import app.expr.parse.toBoolean

/**
 * [expression]中的正则查找函数
 *
 * # 参数
 * 1. 输入字符串
 * 2. 正则表达式
 * 3. 是否查找全部：为true时返回所有匹配内容（以空格连接），为false时返回第一个匹配内容（无匹配时为空字符串）
 */
internal class RegexGroupFunction(
    expression: ExpressionParser, name: String, column: Int,
) : ArgumentListOperator(expression, name, column) {
    override fun build(): ExpressionValue {
        val args = arguments
        if (args.size != 3) throwError()

        val v1 = args[0]
        val v2 = args[1]
        val v3 = args[2]
        val p = Regex(v2.toString())
        val all = v3.toBoolean()
        // toBoolean may give null; only true and false are accepted, and anything else goes to
        // throwError. For example, "a1b22" with \d+ gives "1 22" or "1".
        val isAll = all == true
        val r = if (isAll) p.findAll(v1.toString()).map { it.value }.joinToString(" ") else {
            if (all == false) {
                val m = p.find(v1.toString())
                m?.value.orEmpty()
            } else throwError()
        }
        return ExpressionValue(expression, value = r)
    }
}
