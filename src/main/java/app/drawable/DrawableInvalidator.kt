/*
 * Connects a Drawable to a DrawableState. Each redraw request bumps the state's version and
 * re-reads its intrinsic size. Animation frames are posted to and removed from the shared
 * main-thread handler.
 */
package app.drawable

import android.graphics.drawable.Drawable

/**
 * 文件功能简述：
 * - 使 Drawable 支持动画与自动刷新
 */

internal class DrawableInvalidator(private val target: DrawableState) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        target.version.value += 1
        target.size.value = DrawableSupport.intrinsicSize(target.drawable)
    }

    override fun scheduleDrawable(drawable: Drawable, what: Runnable, time: Long) {
        // postAtTime uses the uptime clock, which is the clock Drawable uses for its scheduled
        // times.
        DrawableSupport.mainHandler.value.postAtTime(what, time)
    }

    override fun unscheduleDrawable(drawable: Drawable, what: Runnable) {
        DrawableSupport.mainHandler.value.removeCallbacks(what)
    }
}
