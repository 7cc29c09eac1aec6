/*
 * Creates a CeilFunction node for the "ceil" keyword at its token position.
 */
package app.expr.parse

import app.expr.nodes.CeilFunction

internal object CeilFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return CeilFunction(expression, keyWord, position)
    }
}
