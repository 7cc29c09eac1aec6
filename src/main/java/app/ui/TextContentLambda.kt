/*
 * Renders a string as composable content, with an integer variant choosing among fixed Text
 * stylings or a spinner card. The class implements the @Composable () -> Unit function type, so an
 * instance can be passed to any slot that takes composable content. Variant 10 builds a Surface
 * whose content is a new instance with variant 11, so those two cases depend on each other.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Shared composable content that shows [text]; [variant] picks the styling used by the calling screen. */
class TextContentLambda(
    val text: String,
    val variant: Int
) : @Composable () -> Unit {
    /**
     * Runs during composition and reads MaterialTheme, so colors and typography follow the
     * surrounding theme.
     */
    @Composable
    override fun invoke() {
        // Variants 0, 2, 8, 13–15, 18 and 19, and any value outside 0..19 including negatives, all
        // show plain unstyled Text.
        when (variant) {
            0 -> Text(text)
            1 -> Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
            2 -> Text(text)
            3 -> Text(text, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
            4 -> Text(text, color = MaterialTheme.colorScheme.onSurface, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // The height is fixed at 20.dp, the same number as the 20.sp line height, and the text
            // is right-aligned and ends with an ellipsis when it overflows.
            5 -> Text(text, modifier = Modifier.height(20.dp), style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Right), overflow = TextOverflow.Ellipsis)
            6 -> Text(text, style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold))
            7 -> Text(text, style = MaterialTheme.typography.titleLarge)
            8 -> Text(text)
            // With softWrap off, the text stays on one line and is cut with an ellipsis at the
            // available width.
            9 -> Text(text, maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
            // Wraps variant 11 in a rounded card at 80% surface alpha.
            10 -> Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 6.dp, color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f), content = TextContentLambda(text, 11))
            // Stacks an indeterminate spinner above the text, centered, with 8.dp between them.
            11 -> Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(); Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            // Appends a fixed suffix, so an empty text shows only the suffix.
            12 -> Text(text + "到这里")
            13 -> Text(text)
            14 -> Text(text)
            15 -> Text(text)
            16 -> Text(text + ": x")
            17 -> Text(text + ": y")
            18 -> Text(text)
            19 -> Text(text)
            else -> Text(text)
        }
    }
}
