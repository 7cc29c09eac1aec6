/*
 * Holds a QQ user's nickname and avatar URL.
 */
package app.util

data class QQUserInfo(val nickname: String, val figureurl_qq: String)
