/*
 * Predicate that matches a component whose id equals the target's id.
 */
package app.editor

import com.evdanix.app.zalnebex.data.model.Component

internal class IdMatcher(
    private val target: Component,
    private val mode: Int
) : (Component) -> Boolean {
    override fun invoke(it: Component): Boolean = it.id == target.id
}
