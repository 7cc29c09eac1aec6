package app.ui.widgets

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** The one-pixel divider of [SpaceDivider], under the name the dialogs and list items call. */
@Composable
fun drawHorizontalDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = Dp.Hairline, color = MaterialTheme.colorScheme.outlineVariant)
}

/** Holder of the same divider for callers that name it `SpaceDivider.drawHorizontalDivider`. */
object SpaceDivider {
    @Composable
    fun drawHorizontalDivider(modifier: Modifier = Modifier) = app.ui.widgets.drawHorizontalDivider(modifier)

    @Composable
    fun drawLabeledDivider(
        text: String = "",
        modifier: Modifier = Modifier,
        style: TextStyle = MaterialTheme.typography.bodyMedium,
        color: Color = MaterialTheme.colorScheme.outline,
        label: String = text,
    ) = SpaceDivider(label, modifier, style, color)
}

/** A divider with a centred label, as [SpaceDivider] with text draws it. */
@Composable
fun drawLabeledDivider(
    text: String = "",
    modifier: Modifier = Modifier,
    title: String = text,
    titleStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    titleColor: Color = MaterialTheme.colorScheme.outline,
) = SpaceDivider(title, modifier, titleStyle, titleColor)
