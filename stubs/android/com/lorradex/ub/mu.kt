// Stand-in for the Pangle/CSJ ad SDK (ad meta helpers, R8 name com.lorradex.ub.mu): no ads are shown.
package com.lorradex.ub

object mu {
    /** The value a landing page reports back for [ad]; the stand-in has none. */
    @JvmStatic
    fun it(ad: Any?): Any? = null

    /** Whether [ad] opens the video landing page; the stand-in's ads never do. */
    @JvmStatic
    fun ek(ad: Any?): Boolean = false
}
