/*
 * Gives callers the user info, user state and profit state flows, and exposes its repositories for
 * direct use. It can copy the loaded user's id to the clipboard and confirm the copy through the
 * dialog repository. It can also fetch device info and return only the result's data.
 */
package com.evdanix.app.zalnebex.ui.main

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.ViewModel
import repository.ConfigRepo
import repository.DeviceRepo
import repository.DialogRepository
import repository.ProfitRepo
import repository.PublishRepo
import repository.TimeRepo
import repository.UserInfoRepo
import repository.UserRepo
import repository.VersionRepo
import repository.VipRepo

class MineViewModel(
    val userInfoRepo: UserInfoRepo,
    val userRepo: UserRepo,
    val dialogRepo: DialogRepository,
    val configRepo: ConfigRepo,
    val versionRepo: VersionRepo,
    val vipRepo: VipRepo,
    val timeRepo: TimeRepo,
    publishRepo: PublishRepo,
    val profitRepo: ProfitRepo,
    val deviceRepo: DeviceRepo
) : ViewModel() {
    val userInfoFlow = userInfoRepo.userInfo
    fun copyUserId(activity: Activity) {
        // Returns with no message when no user info is loaded yet or it lacks a user id, so the
        // clipboard is left unchanged.
        val userInfoData = userInfoFlow.value ?: return
        val userId = userInfoData.userId ?: return
        val clipboardManager =
            activity.getSystemService(ClipboardManager::class.java)
        // The "text" label only describes the clip; the copied content is the user id as plain
        // text.
        val clipData = ClipData.newPlainText("text", userId)
        clipboardManager.setPrimaryClip(clipData)
        dialogRepo.showMessage("已复制用户ID", true)
    }

    val userFlow = userInfoRepo.userState
    val profitFlow = profitRepo.profitState
    /**
     * The result's success flag and code are not checked here, so callers get whatever data the
     * result holds.
     */
    suspend fun fetchDeviceInfo(): Any? {
        val result = deviceRepo.fetchDeviceInfo()
        return result.data
    }
}
