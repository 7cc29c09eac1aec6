/*
 * Ends the speed test view model's animator, if there is one, when the Compose effect is disposed.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.compose.runtime.DisposableEffectResult

class SpeedTestDisposable(private val speedTestViewModel: SpeedTestViewModel
) : DisposableEffectResult {
    override fun dispose() {
        speedTestViewModel.animator?.end()
    }
}
