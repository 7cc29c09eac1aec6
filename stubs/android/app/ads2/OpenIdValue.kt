// Stand-in for the ad SDK's OAID helper (one cached Meizu OpenID value, named by its kind: udid, oaid, vaid, aaid).
package app.ads2

class OpenIdValue(val type: String) {
    var value: String? = null
    var code: Int = 0
    var expireTime: Long = 0L
}
