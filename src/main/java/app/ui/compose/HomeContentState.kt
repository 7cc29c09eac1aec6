/*
 * Immutable value of an icon, three strings and an image resource id.
 */
package app.ui.compose

import androidx.compose.ui.graphics.vector.ImageVector

data class HomeContentState(
    val icon: ImageVector,
    val title: String,
    val description: String,
    val imageResId: Int,
    val actionButtonText: String
)
