/*
 * Supplies the trailing control for a settings row, chosen by kind. Kind 0 is an outlined button
 * with its own remembered Boolean state. Kind 1 and any other kind are a Switch bound to the track
 * or the area flag of UserSettings. The switches report toggles straight through onToggle. They
 * read their checked value from settings on each composition and hold no state themselves, so they
 * flip only when the caller supplies updated settings.
 */
package settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.publish.StateSetterAction
import com.evdanix.app.zalnebex.data.model.UserSettings

// kind 0 is the outlined button row, kind 1 the track switch, other kinds the area switch
internal class SettingsSwitchContent(
    private val settings: UserSettings,
    private val onToggle: (Boolean) -> Unit,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
      when (kind) {
        0 -> {
            // Local state, starting false and remembered per call site. It survives recomposition
            // but resets when the row leaves composition. The click action and the button content
            // share this one instance.
            val state = remember { mutableStateOf(false) }
            val onClick = remember { StateSetterAction(state, 24) }
                      // The padding is asymmetric: 24dp at the start, 12dp at the end and 8dp top
                      // and bottom.
                      OutlinedButton(
                              onClick = onClick,
                              contentPadding =
                                      PaddingValues(
                                              start = 24.dp,
                                              top = 8.dp,
                                              end = 12.dp,
                                              bottom = 8.dp,
                                      ),
                              content = a_2(11, settings, state, onToggle),
                      )
            }

        // A transparent unchecked border removes the outline around the off state, and the same
        // colors are used by the area switch below.
        1 ->
          Switch(
                  checked = settings.isShowTrack,
                  onCheckedChange = onToggle,
                  colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent),
          )

        else ->
          Switch(
                  checked = settings.isShowArea,
                  onCheckedChange = onToggle,
                  colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent),
          )
        }
}

}
