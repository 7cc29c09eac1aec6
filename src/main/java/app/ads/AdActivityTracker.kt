/*
 * Follows activity lifecycles to drive full-screen ads. Creating MainActivity sets up a fresh ad
 * session and helper. Each resume of MainActivity launches AdCoroutine(0) in that activity's
 * lifecycle scope, and that coroutine reads interAd, so the creation step must run before any
 * resume.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ads2.AdHelper
import com.evdanix.app.zalnebex.MainActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

object AdActivityTracker : Application.ActivityLifecycleCallbacks {
    lateinit var interAd: AdHelper
    var adShown = false
    var adRequested = false
    var mainVisible: Boolean = true
    var pendingAd: Boolean = false
    var adInFlight: Boolean = false
    var mainAdSession: CompletableDeferred<Unit>? = null

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity is MainActivity) { mainAdSession = CompletableDeferred(); interAd = AdHelper(activity) }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) activity.lifecycleScope.launch(block = AdCoroutine(0))
    }

    override fun onActivityPaused(activity: Activity) { mainVisible = activity is MainActivity }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /**
     * Destroying any activity clears the pending and in-flight flags and marks the main screen
     * visible again.
     */
    override fun onActivityDestroyed(activity: Activity) { pendingAd = false; adInFlight = false; mainVisible = true }
}
