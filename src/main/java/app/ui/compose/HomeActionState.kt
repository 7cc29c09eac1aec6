/*
 * Holds what a HomeAction button shows; background is composable, so its color is resolved at
 * composition.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class HomeActionState(
    val text: String,
    val icon: ImageVector,
    val background: @Composable () -> Color
)
