/*
 * Wraps an expression, a string and an integer into a RegexMatchFunction, exposed as a
 * three-argument function through one shared companion instance.
 */
package app.expr.parse

import app.expr.nodes.RegexMatchFunction
import com.evdanix.app.zalnebex.core.expression.Expression

internal class ExpressionFactory : Function3<Expression, String, Int, RegexMatchFunction> {
    override fun invoke(
        p1: Expression,
        p2: String,
        p3: Int,
    ): RegexMatchFunction {
        return RegexMatchFunction(p1, p2, p3)
    }

    companion object {
        val instance = ExpressionFactory()
    }
}
