package app.ui.compose2

import androidx.compose.ui.graphics.Color

/**
 * Per-type badge text and colors for an order row.
 */
class OrderItemData(val title: String, val bgColor: Color, val textColor: Color){
}
