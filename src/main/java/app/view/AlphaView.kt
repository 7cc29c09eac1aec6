package app.view

import android.view.View

/** Something whose [fadingView] a fade animation drives: AnimationUpdateListener sets its alpha each frame. */
interface AlphaView {
    val fadingView: View
}
