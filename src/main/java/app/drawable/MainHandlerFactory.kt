/*
 * Each call creates a new Handler bound to the main looper.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

private object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
