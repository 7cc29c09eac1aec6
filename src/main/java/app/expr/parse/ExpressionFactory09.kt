/*
 * Function object that builds a MultiplyExpr from the given expression, text and offset,
 * unchanged.
 */
package app.expr.parse

import app.expr.MultiplyExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory09 : (Expression, String, Int) -> MultiplyExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): MultiplyExpr =
        MultiplyExpr(exp, text, offset)
}
