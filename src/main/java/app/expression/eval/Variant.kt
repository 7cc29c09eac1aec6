/*
 * A named, typed variable whose value can change, while initialValue keeps the value it was built
 * with.
 */
package app.expression.eval

import com.evdanix.app.zalnebex.core.node.ParamType

data class Variant(
    val key: String, val type: ParamType,
    var value: Any?
) {
    val initialValue: Any? = value
}
