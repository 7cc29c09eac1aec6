package dialogs

import android.content.DialogInterface

/**
 * Dismiss listener of the app's plain dialogs. Kind 1 (the image picker's source dialog) has
 * nothing to release: closing it without a choice leaves the pick waiting.
 */
class DismissListener(private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
