/*
 * Holds an order row's title with its background and text colors.
 */
package app.ui.compose2

import androidx.compose.ui.graphics.Color

data class OrderItemData(
    val title: String,
    val bgColor: Color,
    val textColor: Color
)
