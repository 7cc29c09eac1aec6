// Stand-in for the ad SDK (Pangle/CSJ TTAdNative, R8 name app.math.b0_2): no ads are shown; every load reports "no ad".
package app.math

class b0_2 {
    fun loadFullScreenVideoAd(slot: l4.b, listener: x) {
        listener.z(NO_AD, "no ad: the ad SDK is not available (code ${slot.a})")
    }

    companion object {
        const val NO_AD = -1
    }
}
