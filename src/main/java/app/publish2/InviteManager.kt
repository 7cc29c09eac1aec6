/*
 * Manages invites for the signed-in user through Parse queries and cloud functions. A PagedLoader
 * pages the user's invite log through loadInviteLogs and is reset each time the user-info flow
 * emits. The other methods check whether a code may still be entered, redeem a code for a coupon,
 * return or generate the user's own code, count invites with a zero amount and read the total
 * reward from a summary record. Each method reads the current user from the repositories at call
 * time and returns an ApiResult, or a reason string for the check.
 */
package app.publish2

import result.ResultFactory
import app.util.ParseQueries
import app.util.PagedLoader
import com.parse.ParseCloud
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.data.model.Invite
import com.evdanix.app.zalnebex.data.model.UserCoupon
import com.evdanix.app.zalnebex.data.model.parse
import com.evdanix.app.zalnebex.data.parse.ParseInvite
import com.evdanix.app.zalnebex.data.parse.ParseUserCoupon
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 邀请管理器，负责邀请系统相关功能
 */
class InviteManager(
    private val userRepo: UserRepository,
    private val userInfoRepo: UserInfoRepository,
    private val timeRepo: TimeRepository
) {
    init {
        // Each change of the signed-in user's info drops the loaded invite log pages.
        CoroutineScope(Dispatchers.Main).launch {
            userInfoRepo.userInfoFlow.collectLatest { inviteLogLoader.reset() }
        }
    }

    // 邀请历史记录（分页加载方式，每页50条）
    val inviteLogLoader: PagedLoader<Invite>

    init {
        // The fetcher receives the page size and an offset, which loadInviteLogs passes to the
        // query as limit and skip.
        inviteLogLoader = PagedLoader(
            pageSize          = 50,
            startPage         = 0,
            fetcher           = ::loadInviteLogs
        )
    }


    /**
     * 分页加载当前用户的邀请记录
     */
    private suspend fun loadInviteLogs(
        pageSize : Int,     // limit
        offset   : Int      // skip
    ): ApiResult<List<Invite>?> {

        // The user is read once per call, so a page fetched during sign-out fails with code -1
        // instead of querying.
        val currentUser = userRepo.userFlow.value
        if (currentUser == null) {
            return ResultFactory.fail(-1, "用户未登录")
        }

        // total=false excludes the summary record that getTotalInviteReward reads. Records come
        // newest first, so with pageSize 50 and offset 100 this returns the 101st to 150th newest
        // invites.
        val result = with(ParseQueries) {
            ParseQuery(ParseInvite::class.java)
                .whereEqualTo("inviter", currentUser.parse)
                .whereEqualTo("total", false)
                .orderByDescending("createdAt")
                .setLimit(pageSize)
                .setSkip(offset)
                .findInBackground().awaitTaskTimeout()
                .taskToResultChecked()
        }

        return if (result.success) {
            // Each ParseInvite becomes a model. Null data stays null rather than becoming an empty
            // list.
            ResultFactory.success(result.data?.map { invite ->
                invite.asModel
            })
        } else {
            ResultFactory.forwardError(result)
        }
    }

    /**
     * 检查当前用户能否填写邀请码（仅限注册3天内的新用户），返回不能填写的原因
     */
    suspend fun checkCanFillInviteCode(): String? {
        val inviterUser = userRepo.userFlow.value
            ?: return "用户未登录"
        // 259_200_000 ms is 3 × 24 × 3600 × 1000, which is three days. Server time is used, so the
        // device clock cannot change the result. An account created four days before server time
        // gets the rejection message.
        if (inviterUser.createAt.time  <  timeRepo.getServerTime() - 259_200_000) {
            return "您的账号创建已经超过3天，不属于新用户，无法填写邀请码"
        } else {
            // Finds any invite whose invitees field matches the current user, which would mean
            // this user has already entered someone's code.
            val invite = with(ParseQueries) {
                ParseQuery(ParseInvite::class.java)
                    .whereEqualTo("invitees", inviterUser.parse)
                    .getFirstInBackground()
                    .awaitTaskTimeout().taskToResultChecked()
            }
            // Only a successful lookup blocks entry. Any failed result, whatever the cause,
            // returns null, which means the code may be entered.
            return if (invite.success) {
                "您已填写过邀请码"
            } else {
                null
            }
        }
    }

    suspend fun fillInviteCode(inviteCodeText: String): ApiResult<UserCoupon?> {
        val task = with(ParseQueries) {
            // The code is uppercased first, so "ab12" and "AB12" reach the server as the same
            // code.
            ParseCloud.callFunctionInBackground<ParseUserCoupon>(
                "FillInviteCode",
                mapOf("inviteCode" to inviteCodeText.uppercase())
            ).awaitTaskTimeout()
                .taskToResultChecked()  // 获取 ParseUserCoupon?
        }
        return if (task.success) {
            ResultFactory.success(task.data?.asModel)
        } else {
            ResultFactory.forwardError(task)
        }
    }


    suspend fun getOrCreateInviteCode(): ApiResult<String?> {
        if (userInfoRepo.userInfoFlow.value == null) {
            return ResultFactory.fail(-1, "用户未登录")
        }
        // A code already present in the user info is returned without calling the server.
        if (userInfoRepo.userInfoFlow.value?.inviteCode != null) {
            return ResultFactory.success(userInfoRepo.userInfoFlow.value!!.inviteCode)
        }
        val genResult = with(ParseQueries) {
            ParseCloud.callFunctionInBackground<String>("GenInviteCode", emptyMap<String, Any>())
                .awaitTaskTimeout().taskToResultChecked()
        }
        if (!genResult.success) {
            return ResultFactory.forwardError(genResult)
        }
        // The flag is set before the refresh so the newly generated code is fetched. The code
        // returned below is read from the refreshed user info.
        UserInfoRepository.forceRefresh = true
        val refreshResult = userInfoRepo.refreshUserInfo()
        if (!refreshResult.success) {
            return ResultFactory.forwardError(refreshResult)
        }
        return ResultFactory.success(userInfoRepo.userInfoFlow.value!!.inviteCode)
    }

    suspend fun countEmptyInvites(): ApiResult<Int> {
        val currentUser = userRepo.userFlow.value ?: return ResultFactory.fail(-1, "用户未登录")
        return with(ParseQueries) {
            // Counts this user's invites with an amount of 0.
            ParseQuery(ParseInvite::class.java)
                .whereEqualTo("inviter", currentUser.parse)
                .whereEqualTo("amount", 0)
                .countInBackground()
                .awaitTaskTimeout().taskToResultChecked()
        }
    }

    suspend fun getTotalInviteReward(): ApiResult<Int?> {
        val currentUser = userRepo.userFlow.value ?: return ResultFactory.fail(-1, "用户未登录")
        val retvalResult = with(ParseQueries) {
            ParseQuery(ParseInvite::class.java)
                .whereEqualTo("inviter", currentUser.parse)
                .whereEqualTo("total", true)
                .getFirstInBackground()
                .awaitTaskTimeout().taskToResultChecked()
        }
        // 没有汇总记录时奖励为 0
        if (ResultFactory.isEmptyResult(retvalResult)) {
            return ResultFactory.success(0)
        }
        return if (retvalResult.success) {
            // The summary record's amount is the user's total reward.
            ResultFactory.success(retvalResult.data?.amount)
        } else {
            ResultFactory.forwardError(retvalResult)
        }
    }
}
