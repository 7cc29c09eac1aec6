// Stand-in for the ad SDK (Pangle/CSJ live-stream module): no ads or live streams are shown, so its init does nothing.
package com.lorradex.tul

class s {
    fun v(config: Map<*, *>) = Unit

    companion object {
        private val instance = s()

        @JvmStatic
        fun v(): s = instance
    }
}
