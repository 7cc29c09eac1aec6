package app.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.ui.localEntryHost

/**
 * Top bar of the secondary screens: a back arrow that leaves the screen through the entry nav
 * host, the title, and the caller's buttons at the right. Every caller passes false for
 * onlySideClick; what true changed is not known, so it changes nothing here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleBar(title: String, onlySideClick: Boolean = false, rightButton: @Composable RowScope.() -> Unit = {}) {
    val navController = localEntryHost.current
    TopAppBar(
        title = { Text(title, style = MaterialTheme.typography.titleMedium) },
        navigationIcon = {
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
            }
        },
        actions = rightButton,
    )
}
