// Stand-in for the ad SDK (the static holder of the Pangle/CSJ TTAdConfig, R8 name l4.e0_2): no ads are shown.
package l4

object e0_2 {
    /** The configuration set at init; null until MainApplication sets it. */
    @JvmField var a: m? = null
}
