/*
 * Formats one variable as a log line. Kind 0 takes an Export, reads its value from the owner's
 * target component variables and joins with "=". Any other kind takes a variable name, reads the
 * owner's own variables and joins with "=>".
 */
package nodes

import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.encodeValue

class VariableFormatter(val owner: ComponentCallNode, val kind: Int) :
    (Any?) -> String {
    override fun invoke(variableInfo: Any?): String {
        val name: String
        val (type, value) = when (kind) {
            0 -> {
                name = (variableInfo as Export).variant
                // Both branches assume the variable exists and throw if the lookup returns null.
                val v = owner.targetComponent!!.componentVars.find(name, true)!!
                "=" to (v.value?.let { encodeValue(it) } ?: "")
            }

            else -> {
                name = variableInfo as String
                val v = owner.variants.find(name, true)!!
                "=>" to (v.value?.let { encodeValue(it) } ?: "")
            }
        }
        // A null value leaves the right side empty, giving for example "count=>".
        return "$name$type$value"
    }
}
