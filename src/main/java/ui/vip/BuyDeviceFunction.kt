/*
 * Turns a purchase request into either an error toast or a payment dialog. The dialog's click
 * handler carries the view model, the order details, the activity and the navigation controller.
 */
package ui.vip

import android.app.Activity

import androidx.navigation.NavHostController

import app.ui.widgets.PayDialog

/**
 * Implements the six-argument buy callback type that BuyDeviceWrapper expects.
 */
internal class BuyDeviceFunction(private val receiver: SharedReposViewModel) :
    Function6<Activity, Int, Int, Long, Int, NavHostController, Unit> {
    override fun invoke(
        activity: Activity,
        deviceCount: Int,
        months: Int,
        amountCents: Long,
        payType: Int,
        controller: NavHostController
    ) {
        val dialogRepo = receiver.dialogRepo
        // Holder shared with the payment click handler
        val resultHolder = kotlin.jvm.internal.Ref.ObjectRef<Boolean?>()
        // Only a count of exactly zero stops here. Every other value opens the payment dialog.
        if (deviceCount == 0) {
            dialogRepo.showToast("请输入正确的数量", true)
        } else {
            PayDialog(
                dialogRepo,
                payType,
                "多设备扩充${deviceCount}台，时长${months}个月"
            ).show(
                PayClickHandler(
                    viewModel = receiver,
                    deviceCount = deviceCount,
                    months = months,
                    amountCents = amountCents,
                    resultHolder = resultHolder,
                    activity = activity,
                    navController = controller
                ), false
            )
        }
    }
}
