/*
 * Base for overlay windows whose content is a Compose view owned by a ClickerService and placed
 * through its WindowManager. Subclasses supply Content, layout params, a view-model factory and a
 * cache key. This class builds the ComposeView once, then attaches, re-lays-out and removes it on
 * the main thread under one mutex. View models are kept in a map shared by every subclass, and
 * createDefaultLayoutParams turns a few booleans into the WindowManager.LayoutParams those calls
 * use.
 */
package app.overlay

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.util.AndroidUtils.withIoContext
import app.util.AndroidUtils.withMainContext
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class FloatingWindow
internal constructor(internal val service: ClickerService)
{
    /** The window's view: [Content] under the service's lifecycle, view-model and saved-state owner. */
    var composeView: ComposeView? = ComposeView(service).apply {
        // Compose needs lifecycle, view-model and saved-state owners on the view tree before the
        // view is attached, and service.owner supplies all three.
        setViewTreeLifecycleOwner(service.owner)
        setViewTreeViewModelStoreOwner(service.owner)
        setViewTreeSavedStateRegistryOwner(service.owner)
        setContent { this@FloatingWindow.Content() }
    }
    // Compose state: setVisibleSuspend is its only writer in this class, and Content can read it
    // to recompose.
    val visible = mutableStateOf(value = false)
    // Serializes attach, layout update and removal so the parent check and the WindowManager call
    // act as one step. Without it, two callers could both see no parent and add the view twice.
    protected val mutex = Mutex()

    val viewModel: ViewModel
        get() = viewModels[viewModelKey] ?: createViewModel().also { viewModels[viewModelKey] = it }

    val windowManager
        get() = service.windowManager

    // Méthodes utilitaires communes
    internal fun createDefaultLayoutParams (
        focusable: Boolean = true,
        touchable: Boolean = true,
        inScreen: Boolean = true,
        fullWidth: Boolean = true,
        withCutout: Boolean = true,
        asOverlay: Boolean = false,
        gravity: Int = Gravity.CENTER): WindowManager.LayoutParams =
        createLayoutParams(focusable, touchable, inScreen, fullWidth, withCutout, asOverlay, gravity)
    // Méthodes communes

    @Composable
    abstract fun Content()
    protected abstract fun createViewModel(): ViewModel
    abstract fun getLayoutParams(): WindowManager.LayoutParams?
    abstract val viewModelKey: String

    // Re-lays out only a view that is already attached, because WindowManager rejects
    // updateViewLayout for a view it does not hold.
    suspend fun updateOnMainThread() {
        mutex.withLock {
            composeView?.let {composeView ->
                if(composeView.parent != null) {
                    withMainContext {
                        windowManager.updateViewLayout(composeView, getLayoutParams())
                    }
                }
            }
        }
    }

    // When the view has no parent, registers it with ScreenOverlays and then adds it to the window
    // manager with the current layout params.
    suspend fun hideSuspend() {
        mutex.withLock {
            // Runs even without a view yet, as long as nothing is attached
            if(composeView?.parent == null) {
                withMainContext {
                    composeView?.let {composeView ->
                        app.util.ScreenOverlays.add(composeView)
                        windowManager.addView(composeView, getLayoutParams())
                    }
                }
            }
        }
    }

    suspend fun setVisibleSuspend(visible: Boolean) {
        return withIoContext {
            this@FloatingWindow.visible.value = visible
        }
    }

    // Removes the view only while it is attached, so a second call, or a call before attachment,
    // does nothing.
    suspend fun showSuspend() {
        mutex.withLock {
            composeView?.let {composeView  ->
                if(composeView.parent != null) {
                    withMainContext {
                        windowManager.removeView(composeView)
                    }
                }
            }
        }
    }

    // Companion object pour le cache des ViewModels (partagé entre toutes les classes)
    companion object {
        /**
         * Keyed by viewModelKey and never cleared in this class.
         */
        val viewModels = mutableMapOf<String, ViewModel>()
        private fun createLayoutParams(focusable: Boolean, touchable: Boolean, inScreen: Boolean
                                       , fullWidth: Boolean, withCutout: Boolean, asOverlay: Boolean
                                       , gravity: Int)
                : WindowManager.LayoutParams {
            // Holds MATCH_PARENT. fullWidth sets both width and height, so true fills the screen
            // and false wraps content in both directions.
            val wrap = MATCH_PARENT
            val layoutParams = WindowManager.LayoutParams().apply {
                width =  if (fullWidth) wrap else WRAP_CONTENT
                height = if (fullWidth) wrap else WRAP_CONTENT
                // Uses the accessibility overlay type when asOverlay is true. Otherwise it uses
                // the app overlay type on Android 8.0 and later, and the older system alert type
                // before that.
                type =  if (asOverlay) TYPE_ACCESSIBILITY_OVERLAY else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) TYPE_APPLICATION_OVERLAY else TYPE_SYSTEM_ALERT
                format = PixelFormat.RGBA_8888
                this.gravity = gravity
                windowAnimations = 0
            }
            // From API 34 the move animation is turned off through the public setter. On earlier
            // versions, bit 6 is ORed into privateFlags by reflection, and on any failure the
            // stack trace is printed and the params are used without that bit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                layoutParams.setCanPlayMoveAnimation(false)
            } else {
                try {
                    layoutParams.javaClass.getField("privateFlags").apply {
                        setInt(layoutParams, getInt(layoutParams) or (1 shl 6))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // FLAG_LAYOUT_IN_SCREEN is always set, touchable=false adds FLAG_NOT_TOUCHABLE, and
            // later steps OR in more flags. With the defaults (focusable, touchable, inScreen and
            // withCutout all true), the result is FLAG_LAYOUT_IN_SCREEN alone on API 28 and later,
            // and FLAG_LAYOUT_IN_SCREEN plus FLAG_FULLSCREEN below that.
            var flags =  if (touchable) WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN else WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE

            if (!focusable) {
                flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }

            if (!inScreen) {
                // inScreen=false lets the window extend past the screen edges.
                flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            }

            // Only one cutout measure applies per version: no inset fitting on API 30 and later,
            // cutout mode ALWAYS on API 28 and 29, and the fullscreen flag below that.
            if (withCutout) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    layoutParams.setFitInsetsTypes(0)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                } else {
                    flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                }
            }
            layoutParams.flags = flags
            return layoutParams
        }
    }
}
