/*
 * Creates a RegexReplaceFunction for the "replace" keyword at its token position.
 */
package app.expr.parse

import app.expr.nodes.RegexReplaceFunction

internal object ReplaceFactory : (ExpressionParser, String, Int) -> Any {
    override fun invoke(expression: ExpressionParser, keyWord: String, position: Int): Any {
        return RegexReplaceFunction(expression, keyWord, position)
    }
}
