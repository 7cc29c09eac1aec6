/*
 * Sets ClickerService's permission-window flag to false when the Compose effect that returned this
 * result is disposed.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.compose.runtime.DisposableEffectResult

import com.evdanix.app.zalnebex.services.ClickerService

class PermissionWindowDisposable() : DisposableEffectResult {
    override fun dispose() {
        ClickerService.isPermissionWindowShowing = false
    }

}
