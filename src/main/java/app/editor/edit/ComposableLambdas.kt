package app.editor.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Recycling
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.expression.eval.VariantConfig
import app.main.AppContent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Shared body of small UI content lambdas and coroutine-context fold operations,
 * selected by [index].
 */
class ComposableLambdas(private val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The index picks the body; every index not listed falls to the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> render(p1, p2) { Icon(Icons.Outlined.Clear, contentDescription = null) }
            1 -> render(p1, p2) { Text("\u4e3b\u811a\u672c") }
            2 -> render(p1, p2) { Text("\u641c\u7d22\u5173\u952e\u8bcd") }
            3 -> render(p1, p2) { Icon(Icons.Outlined.Search, contentDescription = null) }
            4 -> render(p1, p2) { Icon(Icons.Outlined.Clear, contentDescription = null) }
            5 -> render(p1, p2) { Text("\u8f93\u5165\u53d8\u91cf\u540d\u79f0") }
            6 -> render(p1, p2) { Icon(Icons.Outlined.Search, contentDescription = null) }
            7 -> render(p1, p2) { Icon(Icons.Outlined.Clear, contentDescription = null) }
            8 -> render(p1, p2) { Text("\u8f93\u5165\u53d8\u91cf\u540d\u79f0") }
            9 -> render(p1, p2) { Icon(Icons.Outlined.Search, contentDescription = null) }
            10 -> render(p1, p2) { Icon(Icons.Outlined.Clear, contentDescription = null) }
            11 -> render(p1, p2) { Text("\u5168\u90e8") }
            12 -> render(p1, p2) { Icon(Icons.Outlined.Recycling, contentDescription = null) }
            13 -> render(p1, p2) { Text("\u590d\u5236") }
            14 -> render(p1, p2) { Text("\u5220\u9664") }
            15 -> render(p1, p2) { Text("\u53d8\u91cf\u540d") }
            16 -> {
                // The cast only checks the type; the result is the config's hash.
                p1 as Int
                (p2 as VariantConfig).hashCode()
            }
            17 -> p1 as Boolean
            // Adds the element to the context; an element with the same key replaces the existing
            // one.
            18 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            19 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            20 -> p1 == p2
            21 -> (p1 as Int) + 1
            22 -> render(p1, p2) { Icon(Icons.Outlined.Check, contentDescription = null) }
            23 -> render(p1, p2) { Icon(Icons.Outlined.Close, contentDescription = null) }
            24 -> {
                // Counts thread context elements; a zero count keeps the element itself
                if (p2 is ThreadContextElement<*>) {
                    // Worked example from a start of 0: one element gives back that element; a
                    // second sees a non-Int, counts it as 1 and gives 2; a third gives 3.
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) p2 else count + 1
                } else {
                    p1
                }
            }
            // Keeps the first element already found; anything not a ThreadContextElement is
            // skipped.
            25 -> (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
            /* Left out: kotlinx.coroutines' ThreadState fold (library internals, private there); nobody builds kind 26.
            26 -> {
                val state = p1 as ThreadState
                if (p2 is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val element = p2 as ThreadContextElement<Any?>
                    // The value is stored at the current position before i advances, so values and
                    // elements stay paired by index; the arrays must have room for every element
                    // folded in, or the store throws.
                    val value = element.updateThreadContext(state.context)
                    val position = state.i
                    state.values[position] = value
                    state.i = position + 1
                    state.elements[position] = element
                }
                state
            }
            */
            27 -> render(p1, p2) { AppContent(null) }
            28 -> render(p1, p2) { Text("\u811a\u672c") }
            else -> render(p1, p2) { Text("\u540d\u79f0") }
        }
    }

    /** Runs [content] with the composer and change flags handed to this lambda. */
    @Suppress("UNCHECKED_CAST")
    private fun render(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        // Returns Unit so this still yields a value as a Function2.
        return Unit
    }
}
