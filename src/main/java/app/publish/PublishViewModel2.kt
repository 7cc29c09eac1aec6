/*
 * Holds the actions on a user's own publish detail screen. It looks up the source script's name
 * and shows the review reason in a queued dialog. It also takes a publish offline after the user
 * confirms. Dialogs and toasts go through the dialog controller, and network work runs in
 * viewModelScope.
 */
package app.publish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.widgets.DialogState
import app.ui.widgets.showDialog
import com.evdanix.app.zalnebex.data.model.PublishDetail
import kotlinx.coroutines.launch
import result.ResultFactory
import app.publish2.DialogController
import app.publish2.PublishRepository
import app.publish2.ScriptRepository
import app.publish2.VipRepo

/**
 * All four repositories are supplied through the constructor, and three of them are exposed as
 * public fields.
 */
class PublishViewModel2
    constructor(
        val publishRepo: PublishRepository,
        val scriptRepo: ScriptRepository,
        val dialogRepo: DialogController,
        val vipRepo: VipRepo,
    ) : ViewModel() {

    /** The name of the script the shown publish (currentPublishDetail) was made from. */
    fun loadDetail(): String =
        scriptRepo.findScriptById(currentPublishDetail?.originId ?: "")?.name ?: "脚本已被删除"

    /** Shows the review's reason for the publish; nothing when it has none. */
    fun showDialog(detail: PublishDetail?) {
        // A null detail and a detail with no message both end here, so no dialog is queued.
        val reason = detail?.message ?: return
        // The key is built from the reason text, so two calls with the same reason give dialogs
        // with the same key.
        dialogRepo.enqueueDialog(
            DialogState(
                title = "原因", content = reason, cancelText = null,
                dismissOnBack = true, dismissOnOutside = true, key = "原因_$reason", onConfirm = {},
            )
        )
    }

    /** Takes the publish off the market after a confirmation. */
    fun offline(publishId: String) {
        dialogRepo.showDialog(
            title = "温馨提示",
            content = "下线后别人将不能再购买该脚本，可能会影响您的收益，确定要下线该条发布吗？",
            confirmText = "下线",
            cancelText = "取消",
            cancelable = true,
        ) {
            // The request is launched only from the confirm callback, so cancelling the dialog
            // sends nothing.
            viewModelScope.launch {
                val result = publishRepo.offlinePublish(publishId)
                // On failure the toast text comes from ResultFactory.failMessage, which is given
                // the result and a default failure text.
                dialogRepo.showToast(if (result.success) "下线成功" else ResultFactory.failMessage(result, "下线失败"), true)
            }
        }
    }
}
