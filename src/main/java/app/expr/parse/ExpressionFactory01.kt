/*
 * Function object that passes its expression, text and offset unchanged to a new
 * RegexGroupFunction and returns it.
 */
package app.expr.parse

import app.expr.nodes.RegexGroupFunction
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory01 : (Expression, String, Int) -> RegexGroupFunction {
    override fun invoke(exp: Expression, text: String, offset: Int): RegexGroupFunction =
        RegexGroupFunction(exp, text, offset)
}
