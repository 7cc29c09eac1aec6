/*
 * Renders a permission status banner from a LambdaOwner state. When both accessibility and overlay
 * flags are true, it shows a full-width info row whose button either opens or closes the service
 * UI, chosen by isServiceUIOpen. Otherwise it shows an error-coloured rounded card whose content
 * comes from ScreenContentLambda2 with openPermission, followed by a divider. Button content comes
 * from PermissionStatusContent, and the caller supplies all three actions. A preview function
 * calls it with true for every LambdaOwner argument and remembered ClearClickAction callbacks.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.ClearClickAction
import app.ui.others.ScreenContentLambda2

/**
 * Picks one of three layouts: both permissions with the service UI closed, both with it open, or
 * at least one permission missing.
 */
@Composable
fun PermissionsStatus(state: LambdaOwner, openPermission: () -> Unit, openServiceUI: () -> Unit, closeServiceUI: () -> Unit) {
    // If either flag is false, the missing-permission card is shown whatever isServiceUIOpen
    // holds.
    val allPermission = state.isAccessibility && state.isOverlay
    if (allPermission) {
        if (!state.isServiceUIOpen) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
                    .fillMaxWidth()
            ) {
                Icon(Icons.Outlined.Info, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Text("权限正常，悬浮窗未开启", modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
                // The click only runs openServiceUI; this function never changes the state itself,
                // so the row switches only after the caller's state changes.
                Button(openServiceUI, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary), content = PermissionStatusContent.openServiceUIButton)
            }
        } else {
            // Same layout as the closed-state row, but coloured with inverseOnSurface and outline
            // instead of secondaryContainer and primary.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.inverseOnSurface)
                    .padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
                    .fillMaxWidth()
            ) {
                Icon(Icons.Outlined.Info, contentDescription = null, tint = MaterialTheme.colorScheme.outline)
                Text("权限正常，悬浮窗已开启", modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
                // Mirrors the open button, but calls closeServiceUI and uses outline colours.
                Button(closeServiceUI, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.outline, contentColor = MaterialTheme.colorScheme.onSecondary), content = PermissionStatusContent.closeServiceUIButton)
            }
        }
    } else {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Surface(
                modifier = Modifier.padding(12.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.errorContainer
            ) {
                // openPermission is only handed to ScreenContentLambda2; this function never calls
                // it directly.
                ScreenContentLambda2(2, openPermission).Content()
            }
            // The divider is drawn only in the missing-permission branch, inset 12 dp on each side
            // like the card above it.
            SpaceDivider.drawHorizontalDivider(Modifier.padding(horizontal = 12.dp), 6)
        }
    }
}

@Composable
fun PermissionsStatusPreview() {
    // Each action is remembered so recomposition reuses the same instance; all three are built
    // identically.
    val openPermission = remember { ClearClickAction(15) }
    val openServiceUI = remember { ClearClickAction(15) }
    val closeServiceUI = remember { ClearClickAction(15) }
    PermissionsStatus(LambdaOwner(true, true, true), openPermission, openServiceUI, closeServiceUI)
}
