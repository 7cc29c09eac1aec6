package app.expr

import app.expr.parse.BinaryOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import app.expr.parse.toBoolean

/**
 * "|" and "||": logical OR. Both sides are already evaluated, and each must have a boolean form.
 */
internal class OrExpr(expression: ExpressionParser, keyWord: String, position: Int) :
    BinaryOperator(expression, keyWord, position) {

    override fun build(): ExpressionValue {
        val left = left.toBoolean() ?: throwError()
        val right = right.toBoolean() ?: throwError()
        return ExpressionValue(expression, value = left || right)
    }
}
