/*
 * Base for the operators that the registry builders create. ExpressionParser ranks the candidates
 * by priority and isLeftAssociative, then calls parse() on the chosen one to read operands from
 * its token list, and build() to produce the value.
 */
package app.expr.parse

internal abstract class ParseOperator(
    @JvmField val expression: ExpressionParser, // 表达式解析器
    val keyWord: String, // 关键字
    val position: Int, // 关键字在词元列表中的下标
) {
    abstract fun parse()

    abstract fun build(): ExpressionValue

    /**
     * Read from the registry on each access; this throws if keyWord is not registered.
     */
    val priority: Int
        get() = OperatorRegistry.OPERATORS.get(this.keyWord)!!.precedence

    val isLeftAssociative: Boolean
        get() = OperatorRegistry.OPERATORS.get(this.keyWord)!!.leftAssociative

    /**
     * Joins tokens from start up to, but not including, end into untyped text, so start 0 and end
     * 2 over [a, +, b] gives "a+".
     */
    fun joinTokens(tokens: MutableList<String>, start: Int, end: Int): ExpressionValue {
        val buffer = StringBuffer()
        for (i in start..<end) {
            buffer.append(tokens[i])
        }
        return ExpressionValue(this.expression, buffer.toString(), null)
    }

    /**
     * The message gives the full expression text, the keyword and its token index.
     */
    fun throwError(): Nothing {
        throw IllegalStateException("表达式错误：" + this.expression.text + "中的" + this.keyWord + ": 第" + this.position)
    }
}
