/*
 * When Compose disposes this effect, dispose passes the ClickTrack it was built with to the
 * callback.
 */
package com.evdanix.app.zalnebex.services.ui.task

import androidx.compose.runtime.DisposableEffectResult
import clickertask.ClickTrack

class ClickTrackDisposeEffect(
    val callback: (ClickTrack) -> Unit,
    val track: ClickTrack,
) : DisposableEffectResult {

    override fun dispose() {
        callback(track)
    }

}
