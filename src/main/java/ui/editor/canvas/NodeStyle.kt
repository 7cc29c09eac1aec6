package ui.editor.canvas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Background of a node card in the tree. */
@Composable
fun nodeBackground(): Color = MaterialTheme.colorScheme.surfaceVariant

/** A one-character tag on a node card: 禁 disabled, 延 delay, 超 timeout, 重 repeat. */
@Composable
fun NodeTag(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 2.dp)
            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp))
            .padding(horizontal = 3.dp),
        color = MaterialTheme.colorScheme.onSecondaryContainer,
        style = MaterialTheme.typography.labelSmall,
    )
}
