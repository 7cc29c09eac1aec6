/*
 * Renders one flow node as a 40dp-tall row. The row holds a clickable card and then the node's
 * action controls. The card shows the node's 1-based position, its display name, status badges and
 * an optional second line of text. A single error flag sets the card colour and the colour of its
 * selection border. A disabled node dims the whole row. Everything is read from the FlowNode
 * passed in, and taps on the card are reported only through onSelect.
 */
package app.editor.canvasfloat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.FlowNode
import ui.editor.canvas.BadgeLabel
import ui.editor.canvas.defaultContainerColor

/**
 * index is zero-based and the number badge shows index + 1, so index 0 renders as "1". Only the
 * card area calls onSelect; the action controls beside it are outside the clickable region.
 */
@Composable
fun NodeCard(
    index: Int,
    state: FlowNode,
    onSelect: () -> Unit
) {
    val define = state.define
    // The flag is set when getParent is non-empty or any output error exists.
    val hasError = !state.getParent.isEmpty() || state.getOutputErrors.isNotEmpty()
    val containerColor = if (hasError) {
        MaterialTheme.colorScheme.errorContainer
    } else {
        defaultContainerColor()
    }
    // Alpha is applied to the outer row, so a disabled node dims the card and the action controls
    // together, down to 0.6.
    var alpha = 1F
    if (state.isDisabled()) {
        alpha = 0.6F
    }

    val row = Modifier
        .height(40.dp)
        .alpha(alpha)
    Row(
        modifier = row,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the card whatever width is left after the unweighted action controls
        // are measured.
        var modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
        // Selected nodes get a border, coloured by error state
        if (state.isSelected()) {
            val borderColor = if (hasError) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.primary
            }
            modifier = modifier.border(1.dp, borderColor)
        }

        // clickable comes after background and before padding, so the whole coloured card,
        // including its start padding, responds to taps.
        Row(
            modifier = modifier
                .background(containerColor)
                .clickable(onClick = onSelect)
                .padding(start = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 24dp circle, 24sp line height and no wrapping keep the number centred
            // vertically. Visible overflow lets a number wider than the circle extend past it
            // instead of being clipped.
            Text(
                text = "${index + 1}",
                modifier = Modifier
                    .size(24.dp)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outlineVariant,
                        CircleShape,
                    ),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline,
                overflow = TextOverflow.Visible,
                lineHeight = 24.sp,
                softWrap = false,
                textAlign = TextAlign.Center
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(1.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The disabled badge sits before the name. The config badges come after it.
                    if (state.isDisabled()) {
                        BadgeLabel("禁")
                    }
                    // weight(1f) on the name pushes the trailing badges to the row's end and
                    // ellipsizes a long name on one line.
                    Text(
                        text = define.showName,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Each config badge appears only when its config is non-null and enabled. A
                    // null config adds nothing.
                    val config1 = state.getDelayConfig()
                    if (config1 != null && config1.enable) {
                        BadgeLabel("延")
                    }
                    val config2 = state.getTimeoutConfig()
                    if (config2 != null && config2.enable) {
                        BadgeLabel("超")
                    }
                    val config3 = state.getRepeatConfig()
                    if (config3 != null && config3.enable) {
                        BadgeLabel("重")
                    }
                }
                // A non-empty node name wins. Otherwise the input display for define.mainKey is
                // used. For example, a name of "" with mainKey "url" shows
                // getInputDisplays["url"]. If both are missing, no second line is drawn.
                val subtext =
                    (state.getName()?.ifEmpty { null }
                        ?: define.mainKey?.let { state.getInputDisplays[it] })
                if (subtext != null) {
                    Text(
                        text = subtext,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.outline,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
        }
        // isInEditMode is true under the IDE preview renderer, where the preview stub stands in
        // for the real actions bound to state.
        if (LocalView.current.isInEditMode) {
            NodeActionsPreview()
        } else {
            NodeActions(state)
        }
    }
}
