/*
 * Draws one square, clickable tile with a title above a subtitle, styled as selected or unselected
 * from current, and calls choseItem when tapped.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SettingsItem(
    title: String,
    subtitle: String,
    modifier: Modifier,
    current: Boolean,
    choseItem: () -> Unit
) {
    // Modifier order matters here. clickable comes first, so the whole tile, padding included,
    // takes taps. Background and border are drawn before padding, so the 4dp/8dp inset sits inside
    // the colored shape. The caller's modifier follows, and aspectRatio(1f) last sizes the tile as
    // a square from its width.
    Box(
        modifier = Modifier
            .clickable { choseItem() }
            .then(
                if (current) Modifier
                    .background(
                        MaterialTheme.colorScheme.surfaceVariant,
                        RoundedCornerShape(8.dp)
                    )
                    .border(
                        2.dp,
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(8.dp)
                    )
                else Modifier.background(
                    MaterialTheme.colorScheme.secondaryContainer, shape = RoundedCornerShape(8.dp)
                )
            )
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .then(modifier)
            .then(Modifier.aspectRatio(1f)), contentAlignment = Alignment.TopStart
    ) {
        // Filling the Box and centering vertically with 4dp spacing keeps both texts in the middle
        // of the square, despite the Box's TopStart alignment.
        Column(
            modifier = Modifier.fillMaxSize(), // 占满Box
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
