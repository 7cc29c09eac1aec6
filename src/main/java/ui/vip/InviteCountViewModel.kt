/*
 * Returns the invite count from InviteManager, falling back to 0 and showing a toast on failure.
 * inviteRepo is public so screens can reach its paged invite log.
 */
package ui.vip

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import app.publish2.DialogController
import app.publish2.InviteManager

@HiltViewModel
class InviteCountViewModel @Inject constructor(
    val inviteRepo: InviteManager,
    private val dialogRepo: DialogController,
) : ViewModel() {
    suspend fun fetchInviteCount(): Int {
        val count = inviteRepo.countEmptyInvites()
        if (count.isSuccess) {
            // A successful result is expected to carry non-null data, or the null assertion
            // throws.
            return count.data!!
        } else {
            dialogRepo.showToast("获取邀请人数失败：${count.message}", true)
            return 0
        }
    }
}
