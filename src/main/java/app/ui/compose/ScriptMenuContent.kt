/*
 * Adds a script's context-menu items to the enclosing column. Each click handler is an
 * `ArgEditDialog` or `ScriptImportConfirm` object that receives `expanded` and a fixed integer.
 * Each handler is built inside `remember`, so the same instance is reused across recompositions
 * until its keys change. Share and copy are enabled only when `script.sharable` is true. The
 * publish item and the last item depend on `publishInfoId` in opposite ways, so they are never
 * enabled together.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.Script

@Composable
fun ColumnScope.ScriptMenuContent(
    script: Script,
    onShare: (Script) -> Unit,
    onCopy: (Script) -> Unit,
    onEdit: (Script) -> Unit,
    onDelete: (Script) -> Unit,
    isLocal: Boolean,
    onPublish: (Script) -> Unit,
    navController: NavHostController,
    expanded: (Boolean) -> Unit
) {
    DropdownMenuItem(
        HeaderComposables.loginButtonContent,
        remember(onShare, script) {
            ArgEditDialog(
                onShare,
                script,
                expanded,
                1
            )
        }, enabled = script.sharable
    )
    DropdownMenuItem(
        HeaderComposables.logoutButtonContent,
        remember(onCopy, script) {
            ArgEditDialog(
                onCopy,
                script,
                expanded,
                2
            )
        }, enabled = script.sharable
    )
    DropdownMenuItem(
        HeaderComposables.updateBannerContent,
        remember(onEdit, script) {
            ArgEditDialog(
                onEdit,
                script,
                expanded,
                3
            )
        }
    )
    DropdownMenuItem(
        HeaderComposables.vipBannerContent,
        remember(onDelete, script) {
            ArgEditDialog(
                onDelete,
                script,
                expanded,
                4
            )
        }
    )
    // For local scripts this item is left out of the menu entirely instead of being shown
    // disabled.
    if (!isLocal) DropdownMenuItem(
        HeaderComposables.upgradeDialogContent,
        remember(onPublish, script) {
            ArgEditDialog(
                onPublish,
                script,
                expanded,
                0
            )
        }, enabled = script.publishInfoId == null
    )
    // This handler is keyed on the script and the navController instead of a callback.
    DropdownMenuItem(
        HeaderComposables.aboutContent,
        remember(script, navController) {
            ScriptImportConfirm(
                script,
                navController,
                expanded,
                0
            )
        }, enabled = script.publishInfoId != null
    )
}
