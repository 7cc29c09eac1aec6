/*
 * Draws a rounded card with a faint blurred image behind a header row (icon plus title), a
 * description, and a tinted action strip on the right edge. Every label, the icon and the image
 * come from HomeContentState. Only the action strip handles taps, through onClick; tapping the
 * text column does nothing. Intrinsic height sizing makes the background and the action strip take
 * the height of the text column.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun HomeContentAction(
    state: HomeContentState,
    onClick: () -> Unit
) {
    // The IntrinsicSize.Min height makes the card as tall as its content, so the background's
    // fillMaxSize fills the card and does not stretch further. The clip rounds the corners of both
    // layers at 16dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // This background layer sits under the Row. sizeToIntrinsics = false stops the image's own
        // size from setting the layout. Crop fills the area, and the 0.25 alpha keeps the text on
        // top readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(2.dp)
                .paint(
                    painterResource(state.imageResId),
                    sizeToIntrinsics = false,
                    contentScale = ContentScale.Crop,
                    alpha = 0.25f
                )
        )

        // The IntrinsicSize.Max height gives the row a fixed height, so the action box's
        // fillMaxHeight matches the text column instead of collapsing.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text all width left after the action box is measured, so long
            // descriptions wrap instead of pushing the button off.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = state.icon,
                        contentDescription = state.title,
                        tint = MaterialTheme.colorScheme.secondary
                    )
                    Text(
                        text = state.title,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                Text(
                    text = state.description,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The background is set before padding, so the 8% tint covers the whole strip,
            // including the 12dp inset around the label.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(onClick = onClick)
                    .background(
                        color = MaterialTheme.colorScheme.onBackground
                            .copy(alpha = 0.08f)
                    )
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = state.actionButtonText,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
