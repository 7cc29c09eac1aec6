package app.ui.components

import androidx.compose.runtime.Composable
import app.ui.widgets.SpaceDivider

/** The one-pixel list divider of the help screen. */
@Composable
fun drawHorizontalDivider() = SpaceDivider()
