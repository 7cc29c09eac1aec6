/*
 * Turns a two-argument callback into one of two behaviours chosen by kind. Kind 0 parses an auth
 * result string and resumes a waiting coroutine with the parsed parts. Any other kind only checks
 * whether its arguments equal the stored pair.
 */
package app.ui.compose2

import kotlin.coroutines.Continuation

class AuthResultHandler(
    val kind: Int,
    private val target: Any?,
    private val continuation: Any?
) : Function2<Any?, Any?, Any?> {
    /** The Alipay auth callback (kind 0) that LoginCoroutine hands to AuthTask. */
    constructor(viewModel: WithdrawViewModel, continuation: Continuation<Triple<String, String, String>>) : this(0, viewModel, continuation)
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val status = p1 as String
                val result = p2 as String
                
                val viewModel = target as WithdrawViewModel

                
                var resultStatus = ""
                var authCode = ""
                
                // Each &-separated field is matched by prefix, and the prefix length (10 or 12
                // characters) is cut off. For example, "result_code=200&auth_code=xyz" gives
                // resultStatus "200" and authCode "xyz". A missing field stays empty, and a
                // repeated field keeps its last value.
                val pairs = result.split("&")
                for (pair in pairs) {
                    when {
                        pair.startsWith("auth_code=") -> authCode = pair.substring(10)
                        pair.startsWith("result_code=") -> resultStatus = pair.substring(12)
                    }
                }
                
                val pair = Triple(status, resultStatus, authCode)
                val cont = continuation as Continuation<Triple<String, String, String>>
                // The suspended caller receives (status, resultStatus, authCode).
                cont.resumeWith(Result.success(pair))
                Unit
            }
            else -> {
                val currentCallback = target
                val storedCallback = continuation
                val newCallback = p1
                val oldCallback = p2
                
                // Both arguments are compared with equals, not identity.
                newCallback == currentCallback && oldCallback == storedCallback
            }
        }
    }
}
