/*
 * This function object takes a View and hides the status and navigation bars of the activity
 * window through WindowCompat's insets controller. Both actionType branches make the same call.
 */
package app.publish

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hides the system bars of the activity's window for the given view.
 */
class HideSystemBarsListener(
    private val activity: android.app.Activity,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // A null or non-View param makes this cast throw ClassCastException.
        val view = param as android.view.View
        if (actionType == 0) {
            WindowCompat.getInsetsController(activity.window, view).hide(WindowInsetsCompat.Type.systemBars())
        } else {
            WindowCompat.getInsetsController(activity.window, view).hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
