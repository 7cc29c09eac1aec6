/*
 * Saves one profile text field chosen by variant: 0 writes the introduction and anything else
 * writes the nickname, and each path ends with a confirmation toast. The introduction is queued as
 * a Parse save and mirrored into the in-memory user info store at once, without waiting for the
 * server.
 */
package app.ui.others

import app.publish2.TaskUtils
import com.parse.ParseObject
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import kotlinx.coroutines.flow.update

class SaveProfileFieldCoroutine(
    /** Discriminator: 0 = introduction, 1 = nickname. */
    private val variant: Int,
    private val owner: AccountViewModel,
    private val text: String,
) {
    suspend fun run() = when (variant) {
        0 -> saveIntroduction()
        else -> saveNickname()
    }

    private suspend fun saveIntroduction() {
        val des = text
        val store = owner.userInfoRepository.userInfoStore
        val current = store.value
        // With no user info loaded nothing is saved, yet the toast below still appears.
        if (current != null) {
            // The Parse object carries only the id, so the save sends just the fields set on it
            // here.
            val obj = ParseObject.createWithoutData(ParseUserInfo::class.java, current.id)
            obj.description = des
            TaskUtils.observeTask(obj.saveEventually())
            // The new state is built from the latest value held by the store
            store.update { it?.copy(description = des) }
        }
        owner.dialogRepository.showToast("简介已保存", true)
    }

    private suspend fun saveNickname() {
        owner.userInfoRepository.updateNickName(text)
        owner.dialogRepository.showToast("昵称已保存", true)
    }
}
