// Stand-in for the ad SDK's OAID helper (one row read from the Meizu OpenID provider).
package app.ads2

class CursorResult {
    var identifier: String? = null
    var code: Int = 0
    var expired: Long = 0L
}
