/*
 * Draws one tappable tile, a 40 dp image above a small text label, centred in a column with 6 dp
 * between them.
 */
package app.ui.others

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** One share target of the share panel: its logo over its name; the whole tile is the button. */
@Composable
fun ProfileItem(@DrawableRes image: Int, label: String, onClick: () -> Unit) {
    // Clickable comes before padding, so the 16 dp and 8 dp margins are part of the tap target and
    // its ripple.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has no content description; only the label below it names the tile.
        Image(painterResource(image), contentDescription = null, modifier = Modifier.size(40.dp))
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}
