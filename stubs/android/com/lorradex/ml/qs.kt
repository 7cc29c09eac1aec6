// Stand-in for the Pangle/CSJ ad SDK (ad meta checks, R8 name com.lorradex.ml.qs): no ads are shown, so no ad has video.
package com.lorradex.ml

object qs {
    @JvmStatic
    fun s(ad: Any?): Boolean = false
}
