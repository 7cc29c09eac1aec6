@file:JvmName("EmptyOverlayViewSupport")
package app.clicker.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.actions.SuspendTask
import app.overlay.FloatingWindow
import com.evdanix.app.zalnebex.services.ClickerService
import kotlin.coroutines.Continuation

/**
 * The window params of [EmptyOverlayView] (its decompiled call passes focusable and full width and
 * leaves the rest, default mask 70, at the defaults of [FloatingWindow.createDefaultLayoutParams]).
 */
fun layoutParamsOf(window: FloatingWindow, focusable: Boolean, fullWidth: Boolean, @Suppress("UNUSED_PARAMETER") mask: Int) =
    window.createDefaultLayoutParams(focusable = focusable, fullWidth = fullWidth)

/**
 * The job [EmptyOverlayView] starts in the service's lifecycle scope: the empty window follows the
 * service status, shown while `isEmptyOpen` is set (SuspendTask's last branch shows or hides it).
 */
class ReplyTextAction(
    private val service: ClickerService,
    private val window: EmptyOverlayView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        service.statusRepo.status.collect { SuspendTask(window, 29).invoke(it) }
    }
}

/** The disposable effect of [EmptyOverlayView]'s content: the window's own job closes it, so leaving composition undoes nothing. */
class AppLauncher(@Suppress("UNUSED_PARAMETER") kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { }
}
