/*
 * Function object that builds a NotExpr from the given expression, text and offset, unchanged.
 */
package app.expr.parse

import app.expr.NotExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory04 : (Expression, String, Int) -> NotExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): NotExpr =
        NotExpr(exp, text, offset)
}
