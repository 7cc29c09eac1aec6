/*
 * On dispose, removes the observer from the lifecycle of whichever owner the State holds at that
 * moment, which can differ from the owner it was first added to.
 */
package com.evdanix.app.zalnebex.ui.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class SettingsWrapperDisposableEffect(
    val observer: LifecycleEventObserver,
    val currentLifecycleOwner: State<LifecycleOwner>
) : DisposableEffectResult {
    override fun dispose() {
        currentLifecycleOwner.value.lifecycle.removeObserver(observer)
    }
}
