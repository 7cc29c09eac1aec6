/*
 * Adapts a nullable no-argument action into a one-argument callback whose behaviour depends on
 * kind. Kinds 0 to 5 run the action and return Unit. Kinds 6 and 7 run it only when the argument
 * is true, and kind 8 runs it on a touch-down event. Kind 9 tolerates a null action.
 */
package app.ui.compose

import android.view.MotionEvent

class ClickLambda(
    @JvmField val kind: Int,
    @JvmField val action: (() -> Any?)?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The !! throws NullPointerException when action is null; every kind except 9
                // expects it to be set.
                action!!.invoke()
                Unit
            }

            1 -> {
                action!!.invoke()
                Unit
            }

            2 -> {
                action!!.invoke()
                Unit
            }

            3 -> {
                action!!.invoke()
                Unit
            }

            4 -> {
                action!!.invoke()
                Unit
            }

            5 -> {
                action!!.invoke()
                Unit
            }

            6 -> {
                if (p1 as Boolean) action!!.invoke()
                Unit
            }

            7 -> {
                if (p1 as Boolean) action!!.invoke()
                Unit
            }

            // Returns true only for ACTION_DOWN, running the action first; any other action, such
            // as ACTION_MOVE, returns false without running it.
            8 -> {
                (p1 as MotionEvent).action.let { it ->
                    when (it) {
                        MotionEvent.ACTION_DOWN -> true
                        else -> false
                    }.also { result ->
                        if (result) action!!.invoke()
                    }
                }
            }

            9 -> {
                action?.invoke()
                Unit
            }

            else -> {
                // Unknown kinds return the action's own result instead of Unit.
                action!!.invoke()
            }
        }
    }
}
