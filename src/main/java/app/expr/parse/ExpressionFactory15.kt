/*
 * Function object that passes its expression, text and offset unchanged to a new
 * GreaterOrEqualExpr and returns it, nothing more.
 */
package app.expr.parse

import app.expr.GreaterOrEqualExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory15 : (Expression, String, Int) -> GreaterOrEqualExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): GreaterOrEqualExpr =
        GreaterOrEqualExpr(exp, text, offset)
}
