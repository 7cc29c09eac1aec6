/*
 * Lays out a titled section: a header row with a small rounded bar in the secondary color followed
 * by the title, then the caller's content below it. The column fills the width, has 12dp padding
 * and keeps 12dp between the header and content.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ModifierHelper

/**
 * 标题列
 */
@Composable
fun TitleColumn(modifier: Modifier, title: String, content: @Composable () -> Unit = {}) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 4 by 14 dp bar filled with the secondary color, built by
            // ModifierHelper.roundedBackground with 4f as its first argument.
            Box(
                modifier = ModifierHelper.roundedBackground(
                    4f, modifier = Modifier.size(4.dp, 14.dp),
                    color = MaterialTheme.colorScheme.secondary
                )
            )
            Text(
                text = title,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // Content sits below the header in the same column, so it gets the 12dp gap; the default
        // content draws nothing.
        content()
    }
}
