/*
 * Turns a one-argument callback into the resumption of a suspended coroutine, picking how to cast
 * or convert the argument by the integer kind fixed at construction. Most kinds just cast the
 * argument to the type the waiting code expects and resume with it. Kinds 6 and 7 instead read
 * fields from a CallResult's JSONObject and resume with a success or failure value built by
 * ResultFactory.
 */
package app.ui

import android.content.Intent
import app.data.CallResult
import app.util.QQLoginResult as QqToken
import app.util.QQUserInfo as QqUserInfo
import app.result.ResultFactory
import com.evdanix.app.zalnebex.data.model.Component
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeCallback(private val continuation: Continuation<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 accepts null, while kinds 1, 3 and 4 cast to a non-null Boolean, so a null
            // argument throws instead of resuming.
            0 -> continuation.resume(p1 as Boolean?)
            1 -> continuation.resume(p1 as Boolean)
            2 -> continuation.resume(p1 as Intent)
            3 -> continuation.resume(p1 as Boolean)
            4 -> continuation.resume(p1 as Boolean)
            5 -> continuation.resume(p1 as CallResult)
            6 -> {
                val result = p1 as CallResult
                continuation.resume(
                    if (!result.success) ResultFactory.failure(result)
                    else (result.data!! as JSONObject).run {
                        ResultFactory.success(
                            QqUserInfo(
                                getString("nickname"),
                                getString("figureurl_qq").replace("\\", "")
                                    .replace("http://", "https://")
                            )
                        )
                    }
                )
            }

            7 -> {
                val result = p1 as CallResult
                continuation.resume(
                    if (!result.success) ResultFactory.failure(result)
                    else (result.data!! as JSONObject).run {
                        // All three token fields, including expires_in, are read as strings and
                        // passed in this order.
                        ResultFactory.success(
                            QqToken(
                                getString("openid"),
                                getString("access_token"),
                                getString("expires_in")
                            )
                        )
                    }
                )
            }

            // Kind 8 passes the CallResult through unchanged, and every other kind expects a
            // Component.
            8 -> continuation.resume(p1 as CallResult)
            else -> continuation.resume(p1 as Component)
        }
    }
}
