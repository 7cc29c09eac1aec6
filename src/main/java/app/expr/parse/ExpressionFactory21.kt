/*
 * Function object that builds a LessThanExpr from the given expression, text and offset,
 * unchanged.
 */
package app.expr.parse

import app.expr.LessThanExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory21 : (Expression, String, Int) -> LessThanExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): LessThanExpr =
        LessThanExpr(exp, text, offset)
}
