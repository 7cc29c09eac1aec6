// Stand-in for the QQ Open SDK's share request, as the app's share code names it (the QQ SDK is not available
// here): QQ cannot be reached from this build, so a share that gets this far is only logged.
package share

import android.app.Activity
import android.os.Bundle
import com.tencent.connect.auth.QQToken
import sdklog.SdkLog

class ShareApi(val token: QQToken) {
    /** The share kind sent to QQ ("1" web page, "3" audio, "2" image, "9" mini program). */
    var shareType: String = ""

    /** Hands the share to QQ; here QQ is not available, so it is logged and dropped. */
    fun launchShare(activity: Activity, params: Bundle) {
        SdkLog.warn("openSDK_LOG.QQShare", "QQ is not available in this build; share type $shareType not sent")
    }

    /** Where the user can get QQ when the installed one cannot share. */
    fun downloadUrl(): String = "https://im.qq.com/"
}
