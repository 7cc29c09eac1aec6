package app.ads

import app.publish2.VipRepo

/** Where the ad code finds the VIP repository; VipRepo registers itself when built. */
object AdRegistry {
    @JvmStatic var vipRepo: VipRepo? = null
}
