/*
 * Pairs a title with its content text as one immutable value.
 */
package app.ui.others

data class ItemState(
    val title: String, val content: String,
)
