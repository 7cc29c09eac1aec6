/*
 * Builds the composable for one cell of a color list row: id 0 gives a 32 dp square filled with
 * the color at index, and any other id gives a remove icon whose click deletes that entry from
 * state.colors.
 */
package app.editor.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// id 0: color swatch; otherwise the remove button, shown only when a color may be removed.
internal fun colorSwatchContent(state: SelectColor, index: Int, id: Int): @Composable () -> Unit = when (id) {
    0 -> {
        {
            Box(modifier = Modifier
                .size(32.dp)
                .background(state.colors[index])
            )
        }
    }
    else -> {
        {
            // With allowEmpty false and a single color left, the icon is hidden, so the last color
            // cannot be removed from here.
            if (state.allowEmpty || state.colors.size > 1) {
                Icon(
                    Icons.Outlined.RemoveCircleOutline,
                    null,
                    modifier = Modifier.clickable { state.colors.removeAt(index) },
                    tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}
