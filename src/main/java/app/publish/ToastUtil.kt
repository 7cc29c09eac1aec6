package app.publish

import android.widget.Toast
import app.math.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Toasts for dialogs that hold no DialogController; shown on the main thread with the app context. */
object ToastUtil {
    fun show(text: String?, durationLong: Boolean) {
        val context = CommonUtils.getAppContext() ?: return
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, text ?: "", if (durationLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }
}
