/*
 * Function object that passes its expression, text and offset unchanged to a new LessOrEqualExpr
 * and returns it.
 */
package app.expr.parse

import app.expr.LessOrEqualExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory18 : (Expression, String, Int) -> LessOrEqualExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): LessOrEqualExpr =
        LessOrEqualExpr(exp, text, offset)
}
