// Stand-in for the ad SDK (TTAdSdk.start): no ads are shown; start records the config and reports success.
package app.math

import android.content.Context

object AdSdk {
    /** A start callback that gets success(); any other callback object is ignored. */
    fun interface Callback {
        fun success()
    }

    var config: l4.m? = null
        private set

    fun start(context: Context?, config: l4.m?, callback: Any?) {
        this.config = config
        (callback as? Callback)?.success()
    }
}
