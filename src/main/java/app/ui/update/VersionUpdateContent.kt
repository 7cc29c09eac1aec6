package app.ui.update

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.SpaceDivider
import com.evdanix.app.zalnebex.data.model.Version

/**
 * Body of the update dialog: the heading, the new version as "v<versionName>(<versionCode>)" in
 * the primary colour, a divider and the version's description.
 */
@Composable
fun VersionUpdateContent(version: Version) {
    Box(Modifier.padding(24.dp)) {
        Column {
            Text("发现新版本", style = MaterialTheme.typography.titleLarge)
            Text(
                "v${version.versionName}(${version.versionCode})",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge
            )
            SpaceDivider()
            Text(version.description, Modifier.padding(12.dp))
        }
    }
}
