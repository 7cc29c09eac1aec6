/*
 * Lays out the click-speed test screen: a hint, a large round button, and rows showing FPS and
 * average speed. Every number arrives as a parameter and the only output is onClick. The caller
 * therefore holds the counters, updates speed, count and averageSpeed as clicks arrive, and
 * recomposes this screen.
 */
package app.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import modifiers.ModifierHelper

@Composable
fun SpeedTestContent(
    onClick: () -> Unit,
    speed: Float,
    count: Int,
    averageSpeed: Float,
    values: PaddingValues
) {
    Column(
        modifier = Modifier.padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This hint tells the user to aim a script's tap action at the button below and start the
        // script to see the click speed.
        Text(
            text = "本页面可以对点击速度进行测试，将脚本中的点击操作位置设置到下方按钮上，启动脚本后即可显示点击速度",
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyMedium
        )
        // weight(1f) gives this box all of the height left over after the hint in the outer
        // column.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Zero spacing with CenterVertically packs the FPS row, the button and the average row
            // together in the vertical middle of the box.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "FPS：",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // Float.toString prints the value unrounded and without a unit, so 12.5f shows
                    // as 12.5.
                    Text(
                        speed.toString(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                // The fixed 150 by 150 dp size goes through ModifierHelper.roundedBackground
                // together with the primary colour.
                Button(
                    onClick =
                        onClick,
                    modifier = ModifierHelper.roundedBackground(
                        100,
                        Modifier.width(150.dp).height(150.dp),
                        MaterialTheme.colorScheme.primary
                    )
                ) {
                    // Kind 0 draws count as a large number in onPrimary, so the button face is the
                    // running click count.
                    TextSlotContent(count, 0)
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "平均速度：",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The suffix means times per second, so 7.5f renders as 7.5次/秒.
                    Text(
                        averageSpeed.toString() + "次/秒",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
