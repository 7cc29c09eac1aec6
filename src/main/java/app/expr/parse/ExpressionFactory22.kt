/*
 * Function object that builds an AddExpr from the given expression, text and offset, unchanged.
 */
package app.expr.parse

import app.expr.AddExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory22 : (Expression, String, Int) -> AddExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): AddExpr =
        AddExpr(exp, text, offset)
}
