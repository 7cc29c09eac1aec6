package app.expr

import app.expr.parse.BinaryOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue

/**
 * "=" and "==": equality by ExpressionValue.equals, so numbers compare by value (2 = 2.0) and
 * values of different kinds are never equal.
 */
internal class EqualsExpr(expression: ExpressionParser, keyWord: String, position: Int) :
    BinaryOperator(expression, keyWord, position) {

    override fun build(): ExpressionValue = ExpressionValue(expression, value = left == right)
}
