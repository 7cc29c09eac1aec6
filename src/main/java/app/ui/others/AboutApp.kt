/*
 * Builds the about screen: AboutApp turns the view model's checked flow into state and hands its
 * value and change handler to the stateless AboutView, which renders it.
 */
package app.ui.others

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import navigation.localEntryHost
import screens.AboutContent

@Composable
fun AboutApp(viewModel: AboutViewModel = hiltViewModel()) {
    // Recomposes on every emission, so the checkbox follows the stored value.
    val checked = viewModel.checked.collectAsState()
    AboutView(
        checked = checked.value,
        checkBoxValueChange = viewModel::checkBoxValueChange
    )
}

@Composable
fun AboutView(checked: Boolean, checkBoxValueChange: (Boolean) -> Unit) {
    val controller = localEntryHost.current
    Scaffold(
        topBar = AboutComposables.topBar
    ) { innerPadding ->
        AboutContent(checked, checkBoxValueChange, controller)(innerPadding)
    }
}
