/*
 * An effect result that hands its stored AreaTrack back to the callback when Compose disposes the
 * effect.
 */
package com.evdanix.app.zalnebex.services.ui.task

import androidx.compose.runtime.DisposableEffectResult
import clickertask.AreaTrack

class AreaTrackDisposeEffect(
    val callback: (AreaTrack) -> Unit,
    val track: AreaTrack,
) : DisposableEffectResult {

    override fun dispose() {
        callback(track)
    }

}
