/*
 * Creates a SubstringFunction node for the "sub" keyword at its token position.
 */
package app.expr.parse

import app.expr.nodes.SubstringFunction

internal object SubstringFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return SubstringFunction(expression, keyWord, position)
    }
}
