/*
 * Describes one tab: its label, an icon for each selection state, its route and the composable it
 * shows.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector

@Immutable
data class TabItemState(
    val label: String,
    val unselectedIcon: ImageVector,
    val selectedIcon: ImageVector,
    val route: String,
    val content: @Composable () -> Unit
)
