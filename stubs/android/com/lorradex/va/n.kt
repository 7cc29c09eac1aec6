// Stand-in for the ad SDK (Pangle/CSJ full-screen video ad, R8 name com.lorradex.va.n): the stand-in loader never
// delivers one, so no ad is shown.
package com.lorradex.va

import android.app.Activity
import app.math.p0_2

class n {
    private var listener: p0_2? = null

    val mediationManager: v4.MediationManager? = null

    fun setFullScreenVideoAdInteractionListener(listener: p0_2?) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity) = Unit
}
