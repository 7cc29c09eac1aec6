package app.util

import android.app.Activity
import com.alipay.sdk.app.AuthTask as AlipayAuthTask

/**
 * Authorizes with Alipay for an auth info string through the Alipay SDK. AuthTask.authV2 blocks
 * until the Alipay page closes, so this runs on its own thread; callback gets the resultStatus
 * ("9000" = done) and the result string ("...result_code=200&auth_code=..."), both "" when
 * missing.
 */
class AuthTask(
    private val authInfo: String,
    private val activity: Activity,
    private val callback: (String, String) -> Any?,
) : Runnable {
    override fun run() {
        val result = try {
            AlipayAuthTask(activity).authV2(authInfo, true)
        } catch (e: Exception) {
            null
        }
        callback(result?.get("resultStatus") ?: "", result?.get("result") ?: "")
    }
}
