package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.Version

/**
 * The update dialog's body (Kotlin form of VersionDialogKt.java): a padded box holding a column
 * with the heading, the version label in the primary color, a divider and the description.
 */
@Composable
fun VersionDialog(version: Version) {
    Box(Modifier.padding(24.dp)) {
        Column {
            Text("发现新版本", style = MaterialTheme.typography.titleLarge)
            // versionName "1.2.0" with versionCode 12 gives "v1.2.0(12)".
            Text(
                "v${version.versionName}(${version.versionCode})",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge
            )
            HorizontalDivider()
            // Only the description gets an extra 12dp inset, inside the box's 24dp.
            Text(version.description, Modifier.padding(12.dp))
        }
    }
}
