package com.evdanix.app.zalnebex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Acts as the user on the running app: reads the screen, taps, types, goes back, takes screenshots. */
class UiDriver(private val activity: () -> Activity) {

    /** Lets time pass: the main looper's clock and the real clock (for background work), in full or a fifth of it. */
    fun idle(ms: Long = 500, real: Boolean = false) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(if (real) step else step / 5)
            left -= step
        }
    }

    /** Lets time pass until [label] shows (the config and version checks and sign-ins go to the server), at most [ms]. */
    fun waitFor(label: String, ms: Long = 15000): Boolean {
        val end = System.currentTimeMillis() + ms
        while (label !in texts()) {
            if (System.currentTimeMillis() > end) return false
            idle(250)
        }
        return true
    }

    /** Every window the app shows, bottom first (the activity, then dialogs and pop-ups; the accessibility service's overlays, e.g. the position marker, above all, as Android layers them). */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
            .sortedBy { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY }
    }

    private fun composeRoots(v: View): List<RootForTest> = when {
        v is RootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /** The screen as laid out now: a pending layout (which the host draws do not run here) is done first. */
    private fun allNodes(): List<SemanticsNode> = windows().flatMap { composeRoots(it) }
        .onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    private fun textsOf(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts on the screen, in drawing order, one entry per text. */
    fun texts(): List<String> = allNodes().flatMap { textsOf(it) }.filter { it.isNotBlank() } +
        windows().flatMap { plainTexts(it) }

    private var toastsRead = 0

    /** The texts of the toasts the app showed since the last call. */
    fun toasts(): List<String> {
        val all = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts
        val text = org.robolectric.shadows.ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
        return all.drop(toastsRead).map { text.get(shadowOf(it)).toString() }.also { toastsRead = all.size }
    }

    private fun plainTexts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until v.childCount).flatMap { plainTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the last-drawn element whose text (or description) is [label]: the topmost window wins. */
    fun tap(label: String) {
        val all = allNodes()
        val hit = all.lastOrNull { n -> textsOf(n).any { it == label } }
            ?: all.lastOrNull { n -> textsOf(n).any { it.contains(label) } }
            ?: run {
                val view = windows().reversed().firstNotNullOfOrNull { findView(it, label) }
                    ?: error("nothing shows \"$label\"")
                view.performClick(); idle(); return
            }
        var n: SemanticsNode? = hit
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        // a label beside its control (a RadioButton's text in the same row): the user taps the control just before it on its row
        if (n == null) n = hit.parent?.children?.filter { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.positionInRoot.y < hit.positionInRoot.y + hit.size.height && it.positionInRoot.y + it.size.height > hit.positionInRoot.y }
            ?.minByOrNull { kotlin.math.abs(it.positionInRoot.x + it.size.width - hit.positionInRoot.x) }
        (n ?: error("\"$label\" can't be tapped")).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Touches the screen at pixel ([x], [y]) as a finger does: the topmost window under it gets the touch. */
    fun tapAt(x: Float, y: Float) = drag(x, y, x, y, 0)

    /** A finger put down at ([x], [y]), held [hold] ms, moved to ([x2], [y2]) in [ms] milliseconds and lifted (a long press when it stays). */
    fun drag(x: Float, y: Float, x2: Float, y2: Float, ms: Long, hold: Long = 0) {
        val at = IntArray(2)
        val w = windows().last {
            it.getLocationOnScreen(at)
            val touchable = ((it.layoutParams as? android.view.WindowManager.LayoutParams)?.flags ?: 0) and
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0
            touchable && x >= at[0] && y >= at[1] && x < at[0] + it.width && y < at[1] + it.height
        }
        val t = android.os.SystemClock.uptimeMillis()
        val steps = if (ms > 0) 10 else 0
        for (i in 0..steps + 1) {
            val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; steps + 1 -> android.view.MotionEvent.ACTION_UP
                else -> android.view.MotionEvent.ACTION_MOVE }
            val f = if (steps == 0) 1f else minOf(i, steps) / steps.toFloat()
            val e = android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action,
                x + (x2 - x) * f - at[0], y + (y2 - y) * f - at[1], 0)
            w.dispatchTouchEvent(e)
            e.recycle()
            if (i == 0 && hold > 0) idle(hold, real = true)
            if (steps > 0 && i <= steps) idle(ms / steps)
        }
        idle()
    }

    /** The middle of the topmost element that shows [label], in screen pixels. */
    fun centerOf(label: String): Pair<Float, Float> {
        val n = allNodes().lastOrNull { n -> textsOf(n).any { it == label } } ?: error("nothing shows \"$label\"")
        val p = n.positionOnScreen
        return p.x + n.size.width / 2f to p.y + n.size.height / 2f
    }

    /** Touches the middle of the topmost element that shows [label] with a finger (for controls that read raw touches). */
    fun touch(label: String) = centerOf(label).let { tapAt(it.first, it.second) }

    /** Taps the control at the end of the row of the text [label] (a button that shows no word), or the [nth] one from the end. */
    fun tapRight(label: String, nth: Int = 1) {
        val roots = windows().flatMap { composeRoots(it) }.onEach { it.measureAndLayoutForTest() }.map { nodes(it.semanticsOwner.rootSemanticsNode) }
        // Bounds are the window's: the row's own root is searched first (a dialog's switch, not the screen behind it).
        val own = roots.lastOrNull { w -> w.any { n -> textsOf(n).any { it == label } } } ?: error("nothing shows \"$label\"")
        val n = own.last { n -> textsOf(n).any { it == label } && n.boundsInWindow.right > 0 } // not the closed drawer's
        val r = n.boundsInWindow
        fun right(of: List<SemanticsNode>) = of.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .filter { it.boundsInWindow.let { b -> b.left >= r.right && b.center.y in r.top..r.bottom } }
            .sortedByDescending { it.boundsInWindow.left }.getOrNull(nth - 1)
        // A row that is itself clickable (its texts merged into it) holds its controls inside.
        val hit = nodes(n).filter { it !== n && it.config.getOrNull(SemanticsActions.OnClick) != null }.maxByOrNull { it.boundsInWindow.left }
            ?: right(own) ?: right(roots.flatten()) ?: error("nothing to tap right of \"$label\"")
        hit.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun findView(v: View, label: String): View? = when {
        v is android.widget.TextView && v.text.toString() == label -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findView(v.getChildAt(it), label) }
        else -> null
    }

    /** Types into the field whose label or current text contains [field], or into the focused field. */
    fun type(field: String?, text: String) {
        val editable = allNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val target = if (field == null) {
            editable.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: editable.firstOrNull()
        } else {
            editable.firstOrNull { n -> (textsOf(n) + nodes(n).flatMap { textsOf(it) }).any { it.contains(field) } }
        } ?: error("no text field" + (field?.let { " \"$it\"" } ?: ""))
        target.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Back as the device key: the topmost window gets it (an open dialog closes first). */
    fun back() {
        val a = activity()
        // The key goes to the focused window: the service's windows that take no focus (the controller) don't get it.
        val top = windows().last { ((it.layoutParams as? android.view.WindowManager.LayoutParams)?.flags ?: 0) and android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        if (top !== a.window.decorView) {
            for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
                top.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
        } else if (a is androidx.activity.ComponentActivity) a.onBackPressedDispatcher.onBackPressed() else a.onBackPressed()
        idle()
    }

    /** Draws every window at its place on the screen into one PNG. */
    fun shot(file: File): File {
        val base = activity().window.decorView
        val bmp = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (w in windows()) {
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); w.draw(canvas); canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
