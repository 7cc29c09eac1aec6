package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Pieces of ListItemContent: the close icon of a selected screenshot and the income record row.

/** The icon of the button that removes a selected screenshot: a clear mark on a dim circle. */
val closeIconContent: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.Clear, null,
        Modifier.background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.4f), CircleShape),
        MaterialTheme.colorScheme.surface
    )
}

/** The income record list's rows (ListItemContent mode 0). */
object MyIncomeComposables {
    /**
     * One income record: time, title and profit as three equal-weight centered columns; the
     * profit is in fen and shown in yuan, so 250 shows as 2.5.
     */
    @Composable
    fun RowIncomeItem(time: String, title: String, profit: Int) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(time, Modifier.weight(1f), MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
            Text(title, Modifier.weight(1f), MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            Text("${profit / 100f}", Modifier.weight(1f), MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
        }
    }
}
