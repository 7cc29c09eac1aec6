/*
 * Function object that builds a ModuloExpr from the given expression, text and offset, unchanged.
 */
package app.expr.parse

import app.expr.ModuloExpr
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory12 : (Expression, String, Int) -> ModuloExpr {
    override fun invoke(exp: Expression, text: String, offset: Int): ModuloExpr =
        ModuloExpr(exp, text, offset)
}
