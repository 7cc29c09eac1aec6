/*
 * Holds the login screen's state and two companion suspend functions that fill in the user's
 * profile after a WeChat or QQ sign-in. Each function fetches the remote user info and stores its
 * nickname in userInfoRepo. It then downloads the avatar URL over the shared HttpClientHolder
 * client and saves the bytes. A failed step shows an error through dialogRepo and returns at once,
 * so the nickname can already be saved when the avatar step fails. The QQ path turns a listener
 * callback into a coroutine, using fields shared on AsyncImageDownloader that must be set before
 * the call.
 */
package com.evdanix.app.zalnebex.ui.login

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.tencent.connect.UserInfo

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import okhttp3.Request

import pref.PreferenceDelegate

import repo.DialogRepository
import repo.RepoResult
import repo.StatusRepository
import repo.UserInfoRepo
import repo.UserRepo

import util.AsyncImageDownloader
import util.HttpClientHolder
import util.IntPrefGetter
import util.IntPrefSetter
import util.Prefs
import util.QQUserInfo
import util.WeChatApi
import util.WeChatUserInfo

/**
 * The repositories are public vals so the companion functions can reach them through their model
 * argument.
 */
class LoginViewModel(
    val userRepo: UserRepo,
    val userInfoRepo: UserInfoRepo,
    val statusRepo: StatusRepository,
    val dialogRepo: DialogRepository,

    ) : ViewModel() {


    companion object {

        /**
         * appId and secrectId go straight to WeChatApi.fetchUserInfo; on success the nickname is
         * written first and the avatar second.
         */
        suspend fun loginWithWeChat(
            model: LoginViewModel,
            appId: String,
            secrectId: String,
            context: Context
        ) {
            val userRepo = model.userInfoRepo
            val dialogRepo = model.dialogRepo
            //获取微信用户信息
            val weChatUserInfo = WeChatApi.fetchUserInfo(appId, secrectId)
            // On failure the whole result is passed to showError with the message, and nothing is
            // written to userInfoRepo.
            if (!weChatUserInfo.success) {
                dialogRepo.showError(weChatUserInfo, "获取微信信息失败", null)
                return
            }
            // The cast assumes successful data is a WeChatUserInfo; null data makes !! throw
            // NullPointerException and any other type throws ClassCastException.
            val wcChatData = weChatUserInfo.data!! as WeChatUserInfo
            userRepo.updateNickname(wcChatData.nickname)
            //获取微信头像
            val headerResult =
                AsyncImageDownloader.runForResult {
                    // execute() blocks the thread running this block; runForResult wraps it into a
                    // result with success and data, and use closes the response after the body is
                    // read fully into bytes.
                    val request = Request.Builder().url(wcChatData.avatarUrl).build()
                    HttpClientHolder.client.newCall(request).execute().use { it.body!!.bytes() }
                }
            if (!headerResult.success) {
                dialogRepo.showError(headerResult, "获取微信头像失败", null)
                return
            }
            val headerBytes = headerResult.data!! as ByteArray
            userRepo.saveAvatar(headerBytes, context)
        }

        /**
         * openId, accessToken and expiredIn are set on the shared AsyncImageDownloader.tencent
         * client before the info request is made.
         */
        suspend fun loginWithQQ(
            model: LoginViewModel,
            openId: String,
            accessToken: String,
            expiredIn: String,
            context: Context
        ) {
            val userRepo = model.userInfoRepo
            val dialogRepo = model.dialogRepo
            // Suspends until the QQ user info listener hands back its result
            val qQInfoInfo = suspendCoroutine<RepoResult> { continuation ->
                AsyncImageDownloader.qqInfoCallback = { result -> continuation.resume(result) }
                // The token and openId must be set before UserInfo reads qqToken from the same
                // client.
                AsyncImageDownloader.tencent?.setAccessToken(accessToken, expiredIn)
                AsyncImageDownloader.tencent!!.setOpenId(openId)
                // A null activityRef or a cleared reference makes !! throw here.
                val activity = AsyncImageDownloader.activityRef?.get()!!
                val iiu = UserInfo(
                    activity,
                    AsyncImageDownloader.tencent!!.qqToken
                )
                // The coroutine stays suspended until qqInfoCallback is invoked with a RepoResult.
                iiu.getUserInfo(AsyncImageDownloader.qqUiListener)
            }
            if (!qQInfoInfo.success) {
                dialogRepo.showError(qQInfoInfo, "获取QQ信息失败", null)
                return
            }
            // Same assumption as the WeChat path: successful data must be a QQUserInfo.
            val qQData = qQInfoInfo.data!! as QQUserInfo
            userRepo.updateNickname(qQData.nickname)
            //获取头像
            val headerResult =
                AsyncImageDownloader.runForResult {
                    val request = Request.Builder().url(qQData.avatarUrl).build()
                    HttpClientHolder.client.newCall(request).execute().use { it.body!!.bytes() }
                }
            if (!headerResult.success) {
                dialogRepo.showError(headerResult, "获取QQ头像失败", null)
                return
            }
            val headerBytes = headerResult.data!! as ByteArray
            userRepo.saveAvatar(headerBytes, context)
        }
    }

    /**
     * Compose state flag that starts as false.
     */
    val isLoading = mutableStateOf(false)

    val userFlow = userRepo.currentUser
    val userInfoFlow = userInfoRepo.userInfo

    /**
     * Uses the "lastUser" key, which PhoneLoginViewModel also reads and writes.
     */
    private val lastLoginUserPref = Prefs.stringPreference("lastUser")
    private var lastLoginUser by lastLoginUserPref

    /**
     * Reads as -1 when no login type has been stored.
     */
    private val lastLoginTypePref =
        PreferenceDelegate("lastLoginType", -1, IntPrefGetter, IntPrefSetter)
    private var lastLoginType by lastLoginTypePref

}
