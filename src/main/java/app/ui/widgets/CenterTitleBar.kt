package app.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evdanix.app.zalnebex.R

/**
 * Top app bar with the app name centred, a navigation icon on the left and [actions] on the right.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenterTitleBar(navigationIcon: @Composable () -> Unit, actions: @Composable RowScope.() -> Unit) {
    CenterAlignedTopAppBar(
        title = { Text(stringResource(R.string.app_name)) },
        navigationIcon = navigationIcon,
        actions = actions
    )
}
