/*
 * Creates a ConditionalExpr for the "?" keyword, which has precedence 3.
 */
package app.expr.parse

import app.expr.ConditionalExpr

internal object TernaryFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return ConditionalExpr(expression, keyWord, position)
    }
}
