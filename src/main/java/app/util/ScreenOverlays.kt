package app.util

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.IntOffset
import app.util.AndroidUtils.withMainContext
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

/**
 * The app's own overlay windows (floating windows, marker overlays) as they are added to the
 * window manager, so a screen capture can take them out of the frame first.
 */
object ScreenOverlays {
    private val views = ArrayList<WeakReference<View>>()

    // How many captures currently keep each view hidden; touched on the main thread only.
    private val hideCounts = HashMap<View, Int>()

    fun add(view: View) {
        synchronized(views) {
            views.removeAll { it.get() == null || it.get() === view }
            views.add(WeakReference(view))
        }
    }

    fun attachedViews(): List<View> = synchronized(views) {
        views.mapNotNull { it.get() }.filter { it.isAttachedToWindow }
    }

    /** Hides [view] for one capture, unless it is already hidden by someone else. */
    internal fun hide(view: View): Boolean {
        val count = hideCounts[view] ?: 0
        if (count == 0 && view.visibility != View.VISIBLE) return false
        hideCounts[view] = count + 1
        view.visibility = View.INVISIBLE
        return true
    }

    /** Shows [view] again once the last capture that hid it is done. */
    internal fun restore(view: View) {
        val count = hideCounts[view] ?: return
        if (count > 1) {
            hideCounts[view] = count - 1
        } else {
            hideCounts.remove(view)
            view.visibility = View.VISIBLE
        }
    }
}

// Time for the window manager to compose a frame without the hidden windows.
private const val HIDE_SETTLE_MS = 50L

/**
 * Hides the overlay windows lying over the region of [size] centred on [offset] (only the point
 * [offset] when no size is given), so they do not appear in the captured frame. Returns the views
 * hidden, for [restoreOverlays].
 */
suspend fun hideOverlays(offset: IntOffset, size: IntOffset? = null): List<View> {
    val halfW = (size?.x ?: 0) / 2
    val halfH = (size?.y ?: 0) / 2
    val region = Rect(offset.x - halfW, offset.y - halfH, offset.x - halfW + (size?.x ?: 1), offset.y - halfH + (size?.y ?: 1))
    val hidden = withMainContext {
        val location = IntArray(2)
        ScreenOverlays.attachedViews().filter { view ->
            view.getLocationOnScreen(location)
            val bounds = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
            Rect.intersects(bounds, region) && ScreenOverlays.hide(view)
        }
    }
    if (hidden.isNotEmpty()) delay(HIDE_SETTLE_MS)
    return hidden
}

/** Shows again the views [hideOverlays] hid. */
suspend fun restoreOverlays(hidden: List<View>) {
    if (hidden.isEmpty()) return
    withMainContext {
        hidden.forEach { ScreenOverlays.restore(it) }
    }
}
