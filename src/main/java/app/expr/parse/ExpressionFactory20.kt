/*
 * Builds an OrExpr from the given expression, text and offset, exactly as ExpressionFactory02
 * does.
 */
package app.expr.parse

import app.expr.OrExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory20 : (Expression, String, Int) -> OrExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): OrExpr =
        OrExpr(exp, text, offset)
}
