/*
 * Performs one confirmed action on a view model chosen by an integer kind and reports the outcome
 * with a toast. The caller passes the view model as a plain ViewModel and the argument as Any, and
 * each branch casts both to the types it needs, so a kind that does not match the model or arg
 * throws ClassCastException. flag acts as a confirmation gate for kinds 0, 1 and the default
 * branch, but as the new featured value for kind 2.
 */
package app.publish

import androidx.lifecycle.ViewModel
import app.common.failureMessage
import app.publish2.ApiResult
import app.ui.compose2.MyFavFansViewModel
import com.evdanix.app.zalnebex.data.model.UserInfo

internal class ScriptClickAction(
    private val kind: Int,
    private val model: ViewModel,
    private val arg: Any,
    private val flag: Boolean
) {
    /**
     * Runs the work selected by [kind]: takes a publish offline, unfollows a user,
     * or sets the featured flag of a publish.
     */
    suspend operator fun invoke() {
        // Kind 0 expects PublishViewModel2 with a String id, kinds 1 and 2 expect
        // PublishViewModel3, and any other kind expects MyFavFansViewModel.
        when (kind) {
            0 -> {
                val d: PublishViewModel2 = model as PublishViewModel2
                // A false flag means the action was not confirmed, so nothing is called and no
                // toast appears.
                if (!flag) {
                    return
                }
                val y: ApiResult<Unit?> = d.publishRepo.offlinePublish(arg as String)
                if (y.success) {
                    d.dialogRepo.showToast(message = "下线成功", isError = true)
                } else {
                    d.dialogRepo.showToast(
                        message = failureMessage(y, "下线失败"),
                        isError = true
                    )
                }
            }

            1 -> {
                val d: PublishViewModel3 = model as PublishViewModel3
                if (!flag) {
                    return
                }
                // arg must be the UserInfo to unfollow, not an id.
                val y: ApiResult<Unit?> = d.followRepo.unfollow(arg as UserInfo)
                if (!y.success) {
                    d.dialogRepo.showToast(
                        message = "取关失败：" + y.message,
                        isError = true,
                    )
                } else {
                    // pendingAction is cleared only when the unfollow succeeds; on failure it
                    // keeps its value.
                    d.pendingAction.value = false
                    d.dialogRepo.showToast(message = "取关成功", isError = true)
                }
            }

            2 -> {
                val d: PublishViewModel3 = model as PublishViewModel3
                // flag is passed through as the new featured value, so this branch runs for both
                // true and false.
                val y: ApiResult<Unit?> = d.publishRepo.setFeatured(arg as String, flag)
                if (!y.success) {
                    d.dialogRepo.showToast(
                        message = "操作失败：" + y.message,
                        isError = true,
                    )
                    return
                }
                // The stored publish info is copied with featured set to flag; when none is
                // stored, null is written back. With flag true the toast reads "精选成功".
                val info = getPublishInfo()
                setPublishInfo(if (info == null) info else info.copy(featured = flag))
                d.dialogRepo.showToast(
                    message = if (flag) "精选成功" else "取消精选成功",
                    isError = true
                )
            }

            else -> {
                // Unlike kind 1, success here changes no state and shows no toast; only a failure
                // is reported.
                val d: MyFavFansViewModel = model as MyFavFansViewModel
                if (!flag) {
                    return
                }
                val y: ApiResult<Unit?> = d.followRepo.unfollow(arg as UserInfo)
                if (!y.success) {
                    d.dialogRepo.showToast(
                        message = "取关失败：" + y.message,
                        isError = true,
                    )
                }
            }
        }
    }
}
