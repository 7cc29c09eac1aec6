/*
 * Builds the settings screen for the floating window's toggles. FloatingWindow reads the current
 * settings from its view model as Compose state. It hands them to FloatingWrapper together with
 * one setter per toggle and an initializer. FloatingWrapper then passes everything into the
 * scaffold's content. FloatingItem lays out a single labelled switch row.
 */
package app.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ui.others.FloatingContent as ScreenContentLambda
import app.ui.widgets.SpaceDivider
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal

@Composable
fun FloatingItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // SpaceDivider's divider is emitted after this column, so each item is separated from the next
    // by a horizontal rule.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Weight 1f gives the text the width left over after the icon and the switch. This
            // keeps the switch at the end of the row and lets long titles wrap instead of pushing
            // it aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The switch shows only the checked value passed in and reports taps through
            // onCheckedChange, so the caller must update its state for the toggle to move.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent)
            )
        }
    }
    SpaceDivider.drawHorizontalDivider()
}

@Composable
fun FloatingWindow(
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // collectAsState recomposes on each new emission of settingsFlow, so the toggles show whatever
    // value the flow last held.
    val data = viewModel.settingsFlow.collectAsState().value
    FloatingWrapper(
        data,
        viewModel::setEditOpen,
        viewModel::setNewOpen,
        viewModel::setListOpen,
        viewModel::setRecordOpen,
        viewModel::setHomeOpen,
        viewModel::setTimerOpen,
        viewModel::setSettingOpen,
        viewModel::setLogOpen,
        viewModel::setExitOpen,
        viewModel::setMoreOpen,
        viewModel::initSettings
    )
}

@Composable
fun FloatingWrapper(
    local: ControllerItemsLocal,
    setEditOpen: (Boolean) -> Unit,
    setNewOpen: (Boolean) -> Unit,
    setListOpen: (Boolean) -> Unit,
    setRecordOpen: (Boolean) -> Unit,
    setHomeOpen: (Boolean) -> Unit,
    setTimerOpen: (Boolean) -> Unit,
    setSettingOpen: (Boolean) -> Unit,
    setLogOpen: (Boolean) -> Unit,
    setExitOpen: (Boolean) -> Unit,
    setMoreOpen: (Boolean) -> Unit,
    initSettings: () -> Unit
) {
    Scaffold(
        topBar = BuyDeviceUpdate.topBar,
        content = ScreenContentLambda(
            initSettings,
            local,
            setNewOpen,
            setEditOpen,
            setListOpen,
            setRecordOpen,
            setTimerOpen,
            setSettingOpen,
            setHomeOpen,
            setLogOpen,
            setExitOpen,
            setMoreOpen
        )
    )
}
