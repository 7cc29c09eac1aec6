/*
 * When the effect is disposed, it sets ClickerService.isInPermissionsPage back to false.
 */
package com.evdanix.app.zalnebex.ui.settings

import androidx.compose.runtime.DisposableEffectResult
import com.evdanix.app.zalnebex.services.ClickerService

class PermissionsDisposableEffect : DisposableEffectResult {
    override fun dispose() {
        ClickerService.isInPermissionsPage = false
    }
}
