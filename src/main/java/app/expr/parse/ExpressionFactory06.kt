/*
 * Function object that builds an XorExpr from the given expression, text and offset, unchanged.
 */
package app.expr.parse

import app.expr.XorExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory06 : (Expression, String, Int) -> XorExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): XorExpr =
        XorExpr(exp, text, offset)
}
