/*
 * Title, body text and click action for one card entry.
 */
package app.ui.widgets

data class CardItemData(
    val title: String,
    val content: String,
    val onClick: () -> Unit
)
