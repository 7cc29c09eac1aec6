/*
 * Function object that passes its expression, text and offset unchanged to a new RandomFunction
 * and returns it.
 */
package app.expr.parse

import app.expr.nodes.RandomFunction
import com.evdanix.app.zalnebex.core.expression.Expression

internal object ExpressionFactory03 : (Expression, String, Int) -> RandomFunction {
    override fun invoke(exp: Expression, text: String, offset: Int): RandomFunction =
        RandomFunction(exp, text, offset)
}
