/*
 * Function object that passes its expression, text and offset unchanged to a new OffsetYFunction
 * and returns it.
 */
package app.expr.parse

import app.expr.nodes.OffsetYFunction
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory07 : (Expression, String, Int) -> OffsetYFunction {
    override fun invoke(exp: Expression, text: String, offset: Int): OffsetYFunction =
        OffsetYFunction(exp, text, offset)
}
