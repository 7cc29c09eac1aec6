// Stand-in for the ad SDK (the config TTAdSdk.init stored): no ads are shown.
package app.math

object AdConfigHolder {
    /** The configuration MainApplication stored at init (l4.e0_2.a); null before that. */
    val config: l4.m?
        get() = l4.e0_2.a
}
