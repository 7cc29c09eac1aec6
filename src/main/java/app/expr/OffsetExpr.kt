package app.expr

import androidx.compose.ui.unit.IntOffset
import app.expr.parse.BinaryOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import app.expr.parse.toInt

/**
 * ",": builds a vector from two numbers, so (3, 4) gives IntOffset(3, 4). Floats are rounded, and a
 * side without a number form fails the expression.
 */
internal class OffsetExpr(expression: ExpressionParser, keyWord: String, position: Int) :
    BinaryOperator(expression, keyWord, position) {

    override fun build(): ExpressionValue {
        val x = left.toInt() ?: throwError()
        val y = right.toInt() ?: throwError()
        return ExpressionValue(expression, value = IntOffset(x, y))
    }
}
