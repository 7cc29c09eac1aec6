package app.collections.factory

import app.editor.FlowNode

/** One-element lists, as the editor's callers build them. */
object ArrayToList {
    fun <T> of(element: T): List<T> = listOf(element)

    /** The fixed lists of the Java tables (ExpressionOperators). */
    @JvmStatic
    fun <T> listOf(elements: Array<T>): List<T> = elements.asList()

    /** The list shown for a lone node: the node itself. */
    fun childrenOf(node: FlowNode): List<FlowNode> = listOf(node)
}
