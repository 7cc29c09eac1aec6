// Stand-in for the ad SDK (Pangle/CSJ check for the global build): this is not the global build.
package com.lorradex.xn

object c {
    @JvmStatic
    fun v(): Boolean = false
}
