/*
 * Builds an AndExpr from the given expression, text and offset, exactly as ExpressionFactory17
 * does.
 */
package app.expr.parse

import app.expr.AndExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory19 : (Expression, String, Int) -> AndExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): AndExpr =
        AndExpr(exp, text, offset)
}
