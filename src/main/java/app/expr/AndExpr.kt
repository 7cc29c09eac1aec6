package app.expr

import app.expr.parse.BinaryOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import app.expr.parse.toBoolean

/**
 * "&" and "&&": logical AND when both sides have a boolean form. Otherwise the two sides are joined
 * as text, the editor's string "连接" operator, so "ab" & 1 gives "ab1".
 */
internal class AndExpr(expression: ExpressionParser, keyWord: String, position: Int) :
    BinaryOperator(expression, keyWord, position) {

    override fun build(): ExpressionValue {
        val left = left.toBoolean()
        val right = right.toBoolean()
        if (left != null && right != null) {
            return ExpressionValue(expression, value = left && right)
        }
        return ExpressionValue(expression, value = this.left.toString() + this.right.toString())
    }
}
