package app.expr

import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import app.expr.parse.ParseOperator
import app.expr.parse.toBoolean
import app.expr.text.splitByKeywords

/**
 * "cond ? a : b". The tokens before "?" are the condition, which must have a boolean form. The
 * rest is split at the ":" that pairs with this "?" (nested conditionals in either branch keep
 * their own pairs), and only the chosen branch is evaluated.
 */
internal class ConditionalExpr(expression: ExpressionParser, keyWord: String, position: Int) :
    ParseOperator(expression, keyWord, position) {

    private lateinit var chosen: String

    override fun parse() {
        val tokens = expression.tokens
        val variables = expression.variables
        val condition = ExpressionParser(variables, tokens.subList(0, position).joinToString(""))
            .parse().toBoolean() ?: throwError()

        val rest = splitByKeywords(tokens.subList(position + 1, tokens.size).joinToString(""), BRANCH_KEYS, false)
        var depth = 0
        var colon = -1
        for ((i, token) in rest.withIndex()) {
            if (token == "?") {
                depth++
            } else if (token == ":") {
                if (depth == 0) {
                    colon = i
                    break
                }
                depth--
            }
        }
        if (colon < 0) throwError()
        chosen = if (condition) rest.subList(0, colon).joinToString("")
        else rest.subList(colon + 1, rest.size).joinToString("")
    }

    override fun build(): ExpressionValue = ExpressionParser(expression.variables, chosen).parse()

    companion object {
        val BRANCH_KEYS: List<String> = listOf("?", ":")
    }
}
