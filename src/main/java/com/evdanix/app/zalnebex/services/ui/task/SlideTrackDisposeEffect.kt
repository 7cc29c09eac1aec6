/*
 * On disposal by Compose, the stored SlideTrack is handed back to the callback so the owner learns
 * which track left.
 */
package com.evdanix.app.zalnebex.services.ui.task

import androidx.compose.runtime.DisposableEffectResult
import clickertask.SlideTrack

class SlideTrackDisposeEffect(
    val callback: (SlideTrack) -> Unit,
    val track: SlideTrack,
) : DisposableEffectResult {

    override fun dispose() {
        callback(track)
    }

}
