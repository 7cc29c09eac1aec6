/*
 * Function object that builds an OffsetExpr from the given expression, text and offset, unchanged.
 */
package app.expr.parse

import app.expr.OffsetExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory14 : (Expression, String, Int) -> OffsetExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): OffsetExpr =
        OffsetExpr(exp, text, offset)
}
