/*
 * Creates a MinFunction node for the "min" keyword at its token position.
 */
package app.expr.parse

import app.expr.nodes.MinFunction

internal object MinFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return MinFunction(expression, keyWord, position)
    }
}
