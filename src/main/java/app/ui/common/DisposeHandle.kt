package app.ui.common

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * What DispatchLambda kind 25 hands back to its DisposableEffect: the window-focus listener it
 * registered on [target]'s tree observer is taken off again when the effect leaves composition.
 */
class DisposeHandle(private val kind: Int, private val target: Any?, private val value: Any?) : DisposableEffectResult {
    override fun dispose() {
        (target as View).viewTreeObserver.removeOnWindowFocusChangeListener(value as ViewTreeObserver.OnWindowFocusChangeListener)
    }
}
