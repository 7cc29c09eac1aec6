/*
 * Shows a permissions dialog with three rows, each built by item as an icon, a title, an action
 * and a subtitle. The first two rows read the latest permission state from
 * statusRepo.permissionFlow. Each of those rows shows a button that opens the matching system
 * settings screen until that flag is true, and then shows a grey label instead. The third row
 * always shows its button, which opens this app's details page in system settings.
 */
package app.ui.others

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Accessibility
import androidx.compose.material.icons.outlined.HdrAuto
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.SpaceDivider

/**
 * The dialog controller passes straight to BaseDialog, while statusRepo is kept because
 * ContentView reads its permission flow on every composition.
 */
class PermissionWindow(dialogRepo: DialogController, private val statusRepo: AppStateHolder) : BaseDialog(dialogRepo) {
    private val windowName = "PermissionWindow"
    override fun getTitle(): String = "权限管理"
    override fun getConfirmText(): String? = null
    override fun getKey2(): String = windowName

    @Composable
    override fun ColumnScope.ContentView() {
        DisposableEffect(Unit) { onDispose { } }
        // Collecting as state recomposes the dialog whenever the flow emits, so a permission
        // granted in system settings turns its button into the label once the new state arrives.
        val currentHints = statusRepo.permissionFlow.collectAsState()
        val context = LocalContext.current

        item(Icons.Outlined.Accessibility, "无障碍服务（必须）", "连点器的核心功能基于安卓的无障碍服务，请务必开启。") {
            // The comparison with true treats a null state the same as a missing permission, so
            // the button still shows before any state has been emitted.
            val granted = currentHints.value?.hasAccessibilityService == true
            if (!granted) {
                // Adding FLAG_ACTIVITY_NEW_TASK to the intent lets startActivity work even when
                // the composition's context is not an Activity.
                TextButton({
                    context.startActivity(
                        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }) { Text("去开启") }
            } else Text("已经授权", color = Color.Gray)
        }
        SpaceDivider()

        item(Icons.Outlined.Layers, "悬浮窗权限（必须）", "连点器需要系统悬浮窗权限，以便在设备上显示弹窗界面，便于编辑执行。") {
            val granted = currentHints.value?.hasOverlayPermission == true
            if (!granted) {
                // The package: URI points the overlay settings screen at this app's own entry
                // instead of the full list of apps.
                TextButton({
                    context.startActivity(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }) { Text("去开启") }
            } else Text("已经授权", color = Color.Gray)
        }
        SpaceDivider()

        item(Icons.Outlined.HdrAuto, "自启动权限（推荐）", "强烈建议将大力连点器设置为自启动，可防止软件被系统强制停止，并能有效避免频繁开启无障碍服务") {
            // This row has no granted check because the state holds no flag for it, so the button
            // stays visible at all times.
            TextButton({
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }) { Text("去开启") }
        }
    }

    @Composable
    fun item(vector: ImageVector, title: String, subtitle: String, button: @Composable () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Icon(vector, null, tint = MaterialTheme.colorScheme.outline)
            // A weight of 1 gives the title all the width left after the icon and button, which
            // pushes the button to the end of the row.
            Text(title, color = MaterialTheme.colorScheme.secondary, modifier = Modifier.weight(1F), style = MaterialTheme.typography.titleMedium)
            button()
        }
        Text(subtitle, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
    }
}
