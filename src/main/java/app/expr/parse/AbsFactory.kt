/*
 * Creates an AbsFunction node for the "abs" keyword at its token position.
 */
package app.expr.parse

import app.expr.nodes.AbsFunction

internal object AbsFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return AbsFunction(expression, keyWord, position)
    }
}
