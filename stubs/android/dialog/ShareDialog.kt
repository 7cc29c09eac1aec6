// Stand-in for the QQ Open SDK's "get QQ" dialog, as the app's share code names it (the QQ SDK is not available
// here): says QQ cannot share and offers its download page in the browser.
package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.tencent.connect.auth.QQToken

class ShareDialog(
    private val activity: Activity,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") listener: Any?,
    @Suppress("UNUSED_PARAMETER") token: QQToken,
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setMessage("当前QQ版本不支持分享，请安装最新版QQ")
            .setPositiveButton("下载QQ") { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
