// Stand-in for the ad SDK (a Pangle/CSJ pre-init step): no ads are shown, so there is nothing to prepare.
package com.lorradex.bbz

import android.content.Context

object e {
    @JvmStatic
    fun v(context: Context) = Unit
}
