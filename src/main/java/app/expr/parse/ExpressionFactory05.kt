/*
 * Function object that passes its expression, text and offset unchanged to a new OffsetXFunction
 * and returns it.
 */
package app.expr.parse

import app.expr.nodes.OffsetXFunction
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory05 : (Expression, String, Int) -> OffsetXFunction {
    override fun invoke(exp: Expression, text: String, offset: Int): OffsetXFunction =
        OffsetXFunction(exp, text, offset)
}
