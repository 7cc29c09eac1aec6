/*
 * Shows a toast on the owner's context and records it on the owner, cancelling whatever toast it
 * showed before.
 */
package app.publish2

import android.widget.Toast

class ToastPresenter(
    private val owner: DialogController,
    private val shortDuration: Boolean,
    private val text: String,
) {
    suspend fun show() {
        val context = owner.context
        // Without this cancel, toasts would queue up.
        owner.currentToast?.cancel()
        owner.currentToast = if (shortDuration) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).also(Toast::show)
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).also(Toast::show)
        }
    }
}
