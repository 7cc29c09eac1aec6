/*
 * Creates an IndexOfFunction node for the "indexOf" keyword at its token position.
 */
package app.expr.parse

import app.expr.nodes.IndexOfFunction

internal object IndexOfFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return IndexOfFunction(expression, keyWord, position)
    }
}
