// Stand-in for the ad SDK's OAID helper (the cached answer of the Meizu OpenID support query): holds the last answer.
package openid

class OpenIdCache(val kind: Int, val flag: Boolean) {
    /** The last answer; null until a query ran. */
    var cachedResult: Boolean? = null

    /** Version name of the provider package when the answer was cached. */
    var cachedVersion: String? = null

    fun isCached(): Boolean = cachedResult != null
}
