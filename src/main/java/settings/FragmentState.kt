/*
 * Pairs a text label with composable content and an optional click handler.
 */
package settings

import androidx.compose.runtime.Composable

data class FragmentState(
    val text: String,
    val components: @Composable () -> Unit,
    val onClick: (() -> Unit)?
)
