package app.util

import android.app.Activity
import com.alipay.sdk.app.PayTask

/**
 * Pays an Alipay order string through the Alipay SDK. PayTask.payV2 blocks until the cashier
 * closes, so this runs on its own thread; callback gets true for 9000 (paid), null for 8000 and
 * 6004 (outcome unknown: the order poll decides) and false for any other status.
 */
class AlipayTask(
    private val orderInfo: String,
    private val activity: Activity,
    private val callback: (Boolean?) -> Unit,
) : Runnable {
    override fun run() {
        val status = try {
            PayTask(activity).payV2(orderInfo, true)["resultStatus"]
        } catch (e: Exception) {
            null
        }
        callback(
            when (status) {
                "9000" -> true
                "8000", "6004" -> null
                else -> false
            }
        )
    }
}
