package app.collections.factory

import app.editor.FlowNode

/** One-element lists, as the editor's callers build them. */
object ArrayToList {
    fun <T> of(element: T): List<T> = listOf(element)

    /** The list shown for a lone node: the node itself. */
    fun childrenOf(node: FlowNode): List<FlowNode> = listOf(node)
}
