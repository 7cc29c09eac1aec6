/*
 * Function object that passes its expression, text and offset unchanged to a new NotEqualsExpr and
 * returns it.
 */
package app.expr.parse

import app.expr.NotEqualsExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory13 : (Expression, String, Int) -> NotEqualsExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): NotEqualsExpr =
        NotEqualsExpr(exp, text, offset)
}
