/*
 * Evaluates "!=" on its two already-evaluated sides, giving a boolean ExpressionValue.
 */
package app.expr

import app.expr.parse.BinaryOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue

/**
 * "!=": the negation of EqualsExpr.
 */
internal class NotEqualsExpr(expression: ExpressionParser, keyWord: String, position: Int) :
    BinaryOperator(expression, keyWord, position) {

    /**
     * Uses ExpressionValue.equals, so it matches EqualsExpr's rules exactly.
     */
    override fun build(): ExpressionValue = ExpressionValue(expression, value = left != right)
}
