// Stand-in for the ad SDK (Pangle/CSJ ad load type, R8 name l4.s): no ads are shown.
package l4

enum class s {
    UNKNOWN
}
