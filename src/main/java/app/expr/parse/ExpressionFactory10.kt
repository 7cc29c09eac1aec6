/*
 * Function object that builds a DivideExpr from the given expression, text and offset, unchanged.
 */
package app.expr.parse

import app.expr.DivideExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory10 : (Expression, String, Int) -> DivideExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): DivideExpr =
        DivideExpr(exp, text, offset)
}
