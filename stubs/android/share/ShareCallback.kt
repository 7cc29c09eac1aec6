// Stand-in for the QQ Open SDK's image-ready callback of a share, as the app's share code names it (the QQ SDK is
// not available here).
package share

import android.app.Activity
import android.os.Bundle
import sdklog.SdkLog

/**
 * Receives the local image prepared for a share (code 0 with its path; 1 no image, 2 no storage or the
 * image could not be prepared) and then sends the share. [source] is 1 for a compressed local image and 0
 * for a downloaded remote one.
 */
class ShareCallback(
    private val api: ShareApi,
    private val params: Bundle,
    private val title: String?,
    private val summary: String?,
    private val activity: Activity,
    private val source: Int,
) {
    fun onResult(code: Int, path: String?) {
        if (code != 0 || path == null) {
            SdkLog.error("openSDK_LOG.QQShare", "share image not ready, code $code (source $source)")
            return
        }
        params.putString("imageLocalUrl", path)
        params.putString("title", title)
        params.putString("summary", summary)
        api.launchShare(activity, params)
    }
}
