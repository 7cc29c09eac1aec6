/*
 * Creates a FloorFunction node for the "floor" keyword at its token position.
 */
package app.expr.parse

import app.expr.nodes.FloorFunction

internal object FloorFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return FloorFunction(expression, keyWord, position)
    }
}
