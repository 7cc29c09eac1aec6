/*
 * Base for function-style operators whose keyword is followed by a bracketed argument token.
 * parse() strips the brackets, splits the inner text on commas, and parses each piece with a new
 * ExpressionParser that shares the caller's variables, collecting the results in arguments.
 */
package app.expr.parse

import app.expr.text.splitByKeywords

internal abstract class ArgumentListOperator(
    expression: ExpressionParser, keyWord: String, position: Int,
) : ParseOperator(expression, keyWord, position) {

    @JvmField val arguments: MutableList<ExpressionValue> = ArrayList()

    final override fun parse() {
        val expr = this.expression
        val tokens = expr.tokens
        val index = this.position
        // The keyword must not be the last token, because the argument token is read at index + 1.
        if (index >= tokens.size - 1) {
            this.throwError()
        }

        // 参数列表是紧跟在关键字之后、带括号的词元
        val paramsExpr: String = tokens.get(index + 1)
        if (!paramsExpr.startsWith('(') || !paramsExpr.endsWith(')')) {
            this.throwError()
        }

        // Removes the outer brackets, so "(1,2)" becomes "1,2".
        val params = paramsExpr.substring(1, paramsExpr.length - 1)
        val variables = expr.variables
        val argumentList = splitByKeywords(params, SEPARATORS, false)
        for (argument in argumentList) {
            // Comma entries from the split are skipped, so only argument text gets parsed.
            if (argument == ",") {
                continue
            }
            arguments.add(ExpressionParser(variables, argument).parse())
        }
    }

    companion object {
        val SEPARATORS: List<String> = listOf(",")
    }
}
