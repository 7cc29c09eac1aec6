/*
 * Submits an invite code through the invite repository. On failure it shows a notice dialog with
 * the returned message; on success it shows a coupon dialog whose confirm action navigates.
 */
package ui.vip

import androidx.navigation.NavHostController
import app.ui.NavigateAction
import app.util.MappingFunction
import com.evdanix.app.zalnebex.data.model.UserCoupon

/**
 * 填写邀请码任务
 */
suspend fun editInviteCodeTask(
    viewModel: InviteViewModel,
    inviteCode: String,
    navController: NavHostController
) {
    // 1. 调用仓库方法，使用协程
    val result = viewModel.inviteRepo.fillInviteCode(inviteCode)

    // 2. 处理错误情况
    if (!result.success) {
        viewModel.dialogRepo.showDialog(
            title = "温馨提示",
            message = "填写邀请码失败：${result.message}",
            okLabel = "我知道了",
            okBoolean = MappingFunction(13)
        )
        // Returning here keeps the coupon dialog from appearing after a failed submission.
        return
    }
    
    // 3. 处理成功情况，获取回传的优惠券信息
    val coupon = result.data
    
    // A successful result with null data ends without any dialog.
    coupon?.let {
        // 显示成功弹窗
        CouponDialogContent(viewModel.dialogRepo, it as UserCoupon).show(
            okBoolean = NavigateAction(navController, 11),
            showClose = false
        )
    }
}
