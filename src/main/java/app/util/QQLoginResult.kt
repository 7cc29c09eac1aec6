/*
 * Holds an openid, an access token and its expires_in value, all kept as strings.
 */
package app.util

data class QQLoginResult(
    val openid: String,
    val access_token: String,
    val expires_in: String,
)
