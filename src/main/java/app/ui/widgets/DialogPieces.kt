package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The hairline divider between the rows of a dialog's list. */
@Composable
fun ItemDivider(modifier: Modifier = Modifier) = drawHorizontalDivider(modifier)

/**
 * Holds a dialog's header line in the same place and height as the small button it replaces
 * (4dp from the top, at least 24dp high), so the list below does not jump when it switches.
 */
@Composable
fun BaseDialogSpacer(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = modifier.padding(top = 4.dp).defaultMinSize(minHeight = 24.dp),
        contentAlignment = Alignment.CenterEnd,
        content = content,
    )
}
