// Stand-in for the ad SDK (Pangle/CSJ TTAdConfig, R8 name l4.m): the ad SDK is not available here, no ads are shown.
package l4

/** The ad SDK configuration that MainApplication fills before the SDK starts. */
class m {
    @JvmField var b_3: Boolean = false
    /** The app's custom controller (app.ads.AdCustomController). */
    @JvmField var d: Any? = null
    /** Extra values, such as start timestamps. */
    @JvmField var c: Map<String, Any>? = null
}
