/*
 * Function object that passes its expression, text and offset unchanged to a new GreaterThanExpr
 * and returns it.
 */
package app.expr.parse

import app.expr.GreaterThanExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory16 : (Expression, String, Int) -> GreaterThanExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): GreaterThanExpr =
        GreaterThanExpr(exp, text, offset)
}
