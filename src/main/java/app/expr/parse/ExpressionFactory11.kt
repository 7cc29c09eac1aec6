/*
 * Builds an EqualsExpr from the given expression, text and offset, exactly as ExpressionFactory08
 * does.
 */
package app.expr.parse

import app.expr.EqualsExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory11 : (Expression, String, Int) -> EqualsExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): EqualsExpr =
        EqualsExpr(exp, text, offset)
}
