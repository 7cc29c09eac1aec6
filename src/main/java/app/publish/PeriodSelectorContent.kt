/*
 * Draws one of two views of a period choice shared through a MutableIntState. Kind 0 is a
 * full-width row of three ChooseItem options that write 1, 2 or 3 into the state. Any other kind
 * is a price-unit label that reads the state. A selector and a label built on the same state stay
 * in step when an option is clicked.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evdanix.app.zalnebex.ui.market.ChooseItem

class PeriodSelectorContent(val selectedPeriod: MutableIntState, val kind: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when(kind) {
            0 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each option shows as selected only while the state holds its own number.
                    // Clicking it stores that number.
                    ChooseItem(title = "按月", click = { selectedPeriod.intValue =
                        1 }, selected = selectedPeriod.intValue == 1 )

                    ChooseItem(title = "按年", click = { selectedPeriod.intValue =
                        2 }, selected = selectedPeriod.intValue == 2 )

                    ChooseItem(title = "永久", click = { selectedPeriod.intValue =
                        3 }, selected = selectedPeriod.intValue == 3 )
                }
            }

            else -> {
                Text(
                    when(selectedPeriod.intValue) {
                    1 -> "元/月"
                    2 -> "元/年"
                    else -> "元/永久"
                }, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
