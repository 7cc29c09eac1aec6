/*
 * Acts as a one-argument function whose kind picks the rewrite: 0 copies a Component and 1 copies
 * a Folder, each with newName and newValue as name and icon, and any other kind maps a matching
 * String.
 */
package app.publish2

import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Folder

/**
 * 针对单个字段闭包
 *
 */
class FieldUpdater(
    private val newName: String,
    private val newValue: String,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The cast in each branch throws ClassCastException when p1 is not the type its kind
        // expects.
        return when (kind) {
            0 -> {
                val component = p1 as Component
                component.copy(name = newName, icon = newValue)
            }

            1 -> {
                val folder = p1 as Folder
                folder.copy(name = newName, icon = newValue)
            }

            else -> {
                val value = p1 as String
                // Example: with newName "a" and newValue "b", input "a" gives "$b" (a literal
                // dollar sign, then newValue), and any other string gives null.
                if (value == newName) "\$$newValue" else null
            }
        }
    }
}
