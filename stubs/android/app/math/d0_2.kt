// Stand-in for the ad SDK (Pangle/CSJ TTAdSdk, R8 name app.math.d0_2): no ads are shown.
package app.math

import android.content.Context

object d0_2 {
    /** The SDK instance. */
    @JvmField
    val a: d0_2 = this

    /** The ad manager. */
    fun s(): AdManager = AdManager

    object AdManager {
        /** A loader whose loads all report "no ad". */
        fun createAdNative(context: Context): b0_2 = b0_2()
    }
}
