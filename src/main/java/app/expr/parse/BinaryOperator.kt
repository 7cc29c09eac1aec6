/*
 * Base for binary operators. parse() takes the raw text left and right of the operator's token and
 * keeps reparsing each side until it holds a typed value.
 */
package app.expr.parse

/**
 * 二元运算符
 */
internal abstract class BinaryOperator(
    expression: ExpressionParser, keyWord: String, position: Int,
) : ParseOperator(expression, keyWord, position) {

    lateinit var left: ExpressionValue

    lateinit var right: ExpressionValue

    final override fun parse() {
        val expr = this.expression
        val tokens = expr.tokens
        val variables = expr.variables
        val index = this.position

        // The tokens are split around the operator, so [a, +, b, *, c] with "+" at index 1 gives
        // left "a" and right "b*c".
        this.left = this.joinTokens(tokens, 0, index)
        this.right = this.joinTokens(tokens, index + 1, tokens.size)

        // Untyped text is fed to a new parser that shares the same variables, and each untyped
        // result is parsed again.
        while (this.left.isUntyped()) {
            val exp: String = this.left.untypedText!!
            val value = ExpressionParser(variables, exp).parse()
            this.left = value
        }

        while (this.right.isUntyped()) {
            val exp: String = this.right.untypedText!!
            val value = ExpressionParser(variables, exp).parse()
            this.right = value
        }
    }
}
