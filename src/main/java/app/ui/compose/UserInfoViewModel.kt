/*
 * Exposes the user info, session data and profit state flows from their repositories for the UI,
 * and keeps several repositories public for callers to use. It can copy the current user ID to the
 * clipboard and confirm with a toast. It can also fetch the maximum device count, which is a
 * suspend call and must run in a coroutine.
 */
package app.ui.compose

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.ViewModel
import app.publish2.AccountRepository
import app.publish2.DeviceRepository
import app.publish2.DialogController
import app.publish2.ProfitRepository
import app.publish2.PublishRepository
import app.publish2.RemoteConfigRepository
import app.publish2.ServerClock
import app.publish2.UserInfoRepository
import app.publish2.VersionChecker
import app.publish2.VipRepo

class UserInfoViewModel(
    private val userInfoRepo: UserInfoRepository,
    val userRepo: AccountRepository,
    val dialogRepo: DialogController,
    private val configRepo: RemoteConfigRepository,
    val versionRepo: VersionChecker,
    val vipRepo: VipRepo,
    val timeRepo: ServerClock,
    publishRepo: PublishRepository,
    private val profitRepo: ProfitRepository,
    private val deviceRepo: DeviceRepository,
) : ViewModel() {
    val userInfoFlow = userInfoRepo.userInfoFlow
    val userSessionFlow = userInfoRepo.userDataFlow
    val profitFlow = profitRepo.profitState

    fun copyUserId(activity: Activity) {
        // If there is no user info or no user ID, the method returns without copying anything or
        // showing a toast.
        val userInfo = userInfoFlow.value ?: return
        val userId = userInfo.userId ?: return
        // The clip is labelled "text" and holds only the user ID string.
        activity.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText("text", userId))
        dialogRepo.showToast("已复制用户ID", true)
    }

    /**
     * Returns only the `data` field of the repository response.
     */
    suspend fun loadDeviceStatus() = deviceRepo.fetchMaxDeviceCount().data
}
