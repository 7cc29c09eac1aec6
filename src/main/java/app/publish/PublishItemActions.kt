/*
 * Handles taps on publish list items, and the kind value picks the action. Kinds 0 and 1 take a
 * PublishInfo: the author of the publish always starts a renewal with true. Kind 0 otherwise
 * starts a renewal with false only while renewing is exactly false, and buys the publish in all
 * other cases. Kind 1 gives official users a renewal with false and launches a coroutine for
 * everyone else. Any other kind takes a group number string, copies it, and opens QQ.
 */
package app.publish

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.viewModelScope
import app.callbacks.ContinuationLambda
import com.evdanix.app.zalnebex.data.model.PublishInfo
import kotlinx.coroutines.launch

private class PublishItemActions(
    private val kind: Int,
    private val controller: PublishViewModel3,
    private val activity: Activity,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val info = it as PublishInfo
                // With no signed-in user the right side is null, so this branch is taken only if
                // the author's userId is null as well.
                if (info.author.userId == controller.userInfo?.userId)
                    // The check is on renewing == false, so a null renewing falls through to
                    // purchase.
                    controller.startRenew(true) else if (controller.renewing == false) controller.startRenew(
                    false
                ) else controller.purchase(
                    activity, info
                )
            }

            1 -> {
                val info = it as PublishInfo
                if (info.author.userId == controller.userInfo?.userId)
                    controller.startRenew(true) else if (controller.userInfo?.isOfficial == true) controller.startRenew(
                    false
                ) else controller.viewModelScope.launch(block = ContinuationLambda(controller, info, activity, null, 4))
            }

            else -> {
                // Callers of any kind other than 0 or 1 must pass a String, or the cast throws.
                val text = it as String
                val mgr = activity.getSystemService(ClipboardManager::class.java)
                mgr.setPrimaryClip(ClipData.newPlainText("text", text))
                controller.dialogRepo.showToast("已复制群号", true)
                // A null launch intent means the QQ package is not installed, so a toast is shown
                // in its place. The number is already on the clipboard either way.
                val curIntent = activity.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                if (curIntent != null) activity.startActivity(curIntent)
                else controller.dialogRepo.showToast("请安装 QQ 客户端", true)
            }
        }
    }
}
