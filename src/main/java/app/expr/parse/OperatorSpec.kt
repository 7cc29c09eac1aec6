/*
 * Holds an operator's name, precedence, associativity and a builder taking (Expression, String,
 * Int).
 */
package app.expr.parse

import com.evdanix.app.zalnebex.core.expression.Expression

internal class OperatorSpec(
    val name: String?,
    val precedence: Int,
    val leftAssociative: Boolean,
    val builder: (Expression, String, Int) -> Any
)
