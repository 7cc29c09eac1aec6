/*
 * Holds a WeChat user's nickname and avatar URL.
 */
package app.util

data class WechatUserInfo(val nickname: String, val headimgurl: String)
