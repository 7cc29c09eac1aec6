/*
 * Backs the script detail screen. fetchPublish loads a publish into the shared
 * PublishStore.currentPublish, and the collect, favorite, follow-check, pay-dialog and comment
 * methods then read that value and replace it with server responses. Purchases either start a
 * BuyTask under a loading dialog or open a price dialog. After payment, pollRenewOrder waits for
 * the order, prepends it to the order list, and resyncs the script and the publish. Comment
 * throttling is kept in counters on timeRepo, and the comment paging flow is cached on
 * publishCommentRepo, keyed by publishId.
 */
package com.evdanix.app.zalnebex.ui.market

import android.app.Activity
import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.getAsModel
import node.NodeRegistry
import nav.NavBackCallback
import notice.ErrorNotifier
import purchase.BuyTask
import kotlin.jvm.internal.Ref
import publish.PayDialog
import publish.PublishStore
import repo.ConfigRepo
import repo.DialogRepository
import repo.FollowRepo
import repo.OrderRepo
import repo.PublishCommentRepo
import repo.PublishLoader
import repo.PublishRepo
import repo.ScriptRepo
import repo.TimeRepo
import repo.UserInfoRepo
import repo.VipRepo
import dialog.ActionCallback
import dialog.PurchaseDialog
import paging.PublishFlow

/**
 * 功能：脚本详情 ViewModel，提供发布详情拉取、评论分页流、评论提交、收藏、关注状态查询、购买与支付后的订单轮询。
 */
class ScriptDetailViewModel(
    val publishRepo: PublishRepo,
    val vipRepo: VipRepo,
    val followRepo: FollowRepo,
    val dialogRepo: DialogRepository,
    userInfoRepo: UserInfoRepo,
    val timeRepo: TimeRepo,
    val scriptRepo: ScriptRepo,
    val publishCommentRepo: PublishCommentRepo,
    val orderRepo: OrderRepo,
    val configRepo: ConfigRepo,
) : ViewModel() {
    /** 当前登录用户（作者判断/关注关系判断用）。 **/
    val currentUser: UserInfo? = userInfoRepo.userState.value

    val loadingState = mutableStateOf<Any?>(null)
    /**
     * A null value means no pay flow has set this state. pollRenewOrder reads it to choose between
     * reopening the pay dialog and showing a toast, then sets it to false.
     */
    val payingState = mutableStateOf<Boolean?>(null)

    /**
     * 功能：支付后轮询订单最终状态（最多 10 秒），并把新订单插入到订单列表、同步脚本与发布。
     * 输入：订单 ID（orderId）、发布 ID（publishId）。
     * 输出：无（通过 dialogRepo 弹出成功/失败提示）。
     * 过程：在 10 秒窗口内轮询订单接口直到 state_2==2；轮询期间把根节点第一个子节点的延迟设为 500 毫秒；仍失败则提示稍后刷新。
     */
    private suspend fun pollRenewOrder(orderId: String, publishId: String) {
        // The deadline uses the monotonic elapsedRealtime clock, so changing the wall clock does
        // not stretch or shorten the 10,000 ms window.
        val timeout = SystemClock.elapsedRealtime() + 10_000
        while (timeout > SystemClock.elapsedRealtime()) {
            val orderWrapper = orderRepo.fetchOrder(orderId)
            val order = orderWrapper.data
            // The loop stops at the first response whose state_2 is 2. A failed fetch with null
            // data just keeps the loop going until the deadline.
            if (order != null && order.state_2 == 2) {
                break
            }
            // This runs on each pass that did not break. The safe-call chain skips it when there
            // is no root node or the root has no children.
            NodeRegistry.rootNode?.children?.firstOrNull()?.apply {
                delay = DelayConfig(true, "0", 500L.toString())
            }
        }
        // The outcome comes from this extra fetch, not from the one that broke the loop. So an
        // order that finishes just after the timeout still counts as success.
        val orderWrapper = orderRepo.fetchOrder(orderId)
        val order = orderWrapper.data
        if (order != null && order.state_2 == 2) {
            val newOrder = order.getAsModel()
            // Index 0 puts the new order at the top of the existing list.
            orderRepo.orderState.orders.add(0, newOrder)
            scriptRepo.syncScript(publishId)
            publishRepo.refresh(publishId)
            // The publish is refetched by order.targetId with a null navController, so a
            // missing-detail dialog opened from here gets no controller to navigate back with.
            fetchPublish(order.targetId, null)
            if (payingState.value == null) {
                showPayDialog(false)
            } else {
                dialogRepo.showToast("续费成功", true)
            }
            // This is set to false in both branches, so a later successful poll shows the toast
            // instead of reopening the dialog.
            payingState.value = false
        } else {
            dialogRepo.showDialog(
                title = "温馨提示",
                message = "由于网络延迟，商品暂未下发，请稍后刷新订单页面确认。如有疑问可通过问题反馈QQ群联系我们。",
                ok = ActionCallback(16)
            )
        }
    }

    /**
     * 功能：构建分享参数（标题/描述/链接）。
     * 输入：发布信息（PublishInfo）。
     * 输出：包含 3 个字符串的数组。
     */
    private fun buildShareParams(it: PublishInfo): Array<String> {
        return arrayOf(
            it.detail!!.title,
            "${it.detail.description} \tby ${it.author.nickName ?: ""}",
            "https://${configRepo.remoteConfig.value.shareHost}/zalnebex/publish/${it.id}"
        )
    }

    /**
     * 功能：处理收藏按钮点击；已收藏则弹窗确认取消，未收藏则收藏。
     * 输入：isFavorited（是否已收藏）。
     * 输出：收藏成功后用返回的发布信息更新当前发布。
     */
    suspend fun toggleCollect(isFavorited: Boolean) {
        // When the item is already favorited, this only shows a confirmation; it returns without
        // changing any state itself.
        if (isFavorited) {
            dialogRepo.showDialog(
                title = "温馨提示",
                message = "确定要取消收藏吗？",
                ok = androidx.compose.foundation.contextmenu.e(this, 27),
                okButton = "确定",
                cancelText = "取消",
                cancelButton = true
            )
            return
        } else {
            PublishStore.currentPublish ?: return
            // Collecting goes ahead only when detail.state is 1; a null detail also fails this
            // check. A failed collect leaves the store unchanged and shows nothing.
            if (PublishStore.currentPublish?.detail?.state != 1) {
                return
            }
            val wrapper = publishRepo.collect(PublishStore.currentPublish!!)
            if (wrapper.success) {
                PublishStore.currentPublish = wrapper.data
            }
            return
        }
    }

    /**
     * 功能：按传入状态调用对应接口（true 调用 favorite，false 调用 unfavorite），成功后更新当前发布对象。
     * 输入：isFavorited。
     * 过程：当前发布不存在或状态不为 1 时不处理。
     */
    suspend fun syncPublishState(isFavorited: Boolean) {
        // This uses the same guards as toggleCollect: a missing publish or a state other than 1
        // returns silently.
        PublishStore.currentPublish ?: return
        if (PublishStore.currentPublish!!.detail?.state != 1) {
            return
        }
        val wrapper = if (isFavorited) {
            publishRepo.favorite(PublishStore.currentPublish!!)
        } else {
            publishRepo.unfavorite(PublishStore.currentPublish!!)
        }
        if (wrapper.success) {
            PublishStore.currentPublish = wrapper.data
        }
    }

    /**
     * 功能：拉取发布详情。
     * 输入：发布 ID（publishId）、导航控制器（navController，可为空）。
     * 输出：更新 PublishStore.currentPublish。
     * 过程：失败则清空当前发布并提示错误；成功但没有详情时弹窗提示并可返回上个页面。
     */
    suspend fun fetchPublish(publishId: String, navController: NavHostController?) {
        val wrapper = publishRepo.fetch(publishId)
        if (wrapper.success) {
            PublishStore.currentPublish = wrapper.data
        } else {
            // Clearing the publish on failure makes later readers bail out; for example,
            // checkFollowing then returns false.
            PublishStore.currentPublish = null
            ErrorNotifier.showError(
                title = "获取发布脚本失败：",
                error = wrapper.error,
                dialogRepository = dialogRepo,
                true
            )
            return
        }
        // A success without detail, including one with null data, falls through to the
        // back-navigation dialog.
        if (PublishStore.currentPublish?.detail != null) {
            return
        }
        dialogRepo.showDialog(
            title = "温馨提示",
            message = "未能在市场上获取该脚本，可能该发布已从市场上下架，请返回上个页面",
            ok = NavBackCallback(navController, 4),
            okButton = "返回",
            cancelButton = false
        )
    }

    /**
     * 功能：获取发布对应的评论分页流；同 publishId 复用缓存流，不同 publishId 触发重建。
     * 输入：发布 ID（publishId）。
     * 输出：PublishFlow（评论分页流）。
     */
    fun getPublishFlow(publishId: String): PublishFlow {
        val cache = publishCommentRepo.cache
        // A null cache never matches, so the first call always builds a flow. Only one pair is
        // kept, so switching to another publish and back rebuilds the flow.
        if (publishId == cache?.first) {
            return publishCommentRepo.cache!!.second
        }
        val flowInstance = PublishFlow(
            20,
            5 * 60_000,
            PublishLoader(publishCommentRepo, publishId, null, 1)
        )
        publishCommentRepo.cache = Pair(publishId, flowInstance)
        return flowInstance
    }

    /**
     * 功能：判断当前发布作者是否被当前用户关注。
     * 输出：作者与当前用户相同时返回 null；无发布/无作者/请求失败/未登录时返回 false。
     */
    suspend fun checkFollowing(): Boolean? {
        val user = currentUser
        // With no publish or no author, the method returns false before comparing any users.
        val author = PublishStore.currentPublish?.author ?: return false
        // A null result means the viewer is the author, so no follow relation applies.
        if (author.userId == user?.userId) {
            return null
        }
        val wrapper = followRepo.fetchFollow(author)
        if (!wrapper.success) {
            return false
        }
        // The login check comes after the request, so the follow fetch runs even for a logged-out
        // user.
        if (user == null) {
            return false
        }
        val follow: Follow = wrapper.data!!
        // Follow stores the relation from user1's side. For example, if the current user is user1
        // the answer is follow.follow; otherwise it is follow.followed.
        return if (user.userId == follow.user1.userId) follow.follow else follow.followed
    }

    /**
     * 功能：展示支付对话框，并带入当前发布。
     * 输入：limitedVip。
     */
    fun showPayDialog(limitedVip: Boolean) {
        // The publish passed in may be null if an earlier fetch cleared the store.
        PayDialog(
            dialogRepository = dialogRepo,
            publishRepository = publishRepo,
            scriptRepository = scriptRepo,
            publish = PublishStore.currentPublish,
            limitedVip = limitedVip
        ).show(null, false)
    }

    /**
     * 功能：返回当前支付流程状态。
     */
    fun getPayingState(): Boolean? {
        return payingState.value
    }

    /**
     * 功能：处理购买。
     * 输入：Activity、发布（publish）。
     * 过程：无详情或已下架则提示；period 为 0 时直接执行购买任务；否则按 VIP 九五折计算价格并弹出购买对话框。
     */
    fun purchase(activity: Activity, publish: com.evdanix.app.zalnebex.data.model.PublishInfo) {
        // An empty holder is handed to the confirm callback together with the publish and the
        // activity.
        val ref = Ref.ObjectRef<Any>()
        // A detail.state of -2 is treated as delisted, the same as a missing detail.
        if (publish.detail == null || publish.detail.state == -2) {
            dialogRepo.showToast("脚本已下架，不能购买", true)
            return
        }
        // A period of 0 skips the price dialog and runs BuyTask directly under the loading dialog.
        if (publish.detail.period == 0) {
            dialogRepo.showLoading(
                viewModelScope,
                "购买中....",
                buyTask = BuyTask(
                    this,
                    publish,
                    null
                )
            )
            return
        }
        // A null result from isVip() counts as non-VIP. For example, a price of 199 becomes
        // 189.05, which toInt truncates to 189.
        val price = if (vipRepo.isVip() == true) {
            (publish.detail.price * 0.95f).toInt()
        } else {
            publish.detail.price
        }
        PurchaseDialog(
            dialog = dialogRepo,
            price = price,
            title = publish.detail.title
        ).show(
            confirm = androidx.compose.foundation.lazy.layout.j_2(
                this,
                publish,
                ref,
                activity,
                6
            ),
            cancelButton = false
        )
    }

    /**
     * 功能：提交评论或回复，成功后同步当前发布的评论数。
     * 过程：内容为空则拒绝；60 秒内第三次提交则提示过于频繁；提交失败时回退计数。
     */
    suspend fun submitComment(
        publish: PublishInfo,
        comment: String,
        replyTo: PublishComment?,
        userInfo: UserInfo,
    ): Boolean {
        if (comment.isBlank()) {
            dialogRepo.showToast("评论内容不能为空", true)
            return false
        }
        // The counter goes up before the window check, and a rejected attempt is never
        // decremented.
        timeRepo.commentCount++
        if (SystemClock.elapsedRealtime() - timeRepo.lastCommentTime > 60_000L) {
            // After more than 60,000 ms the window restarts: the count resets to 1 and the clock
            // starts from now. Inside one window, the first two submissions reach counts 1 and 2,
            // and the third reaches 3 and is rejected.
            timeRepo.commentCount = 1
            timeRepo.lastCommentTime = SystemClock.elapsedRealtime()
        } else if (timeRepo.commentCount >= 3) {
            dialogRepo.showToast("评论太频繁，每分钟只允许评论两次，请稍后再试", true)
            return false
        }
        val commentWrapper = publishCommentRepo.submit(publish, comment, replyTo, userInfo)
        if (!commentWrapper.success) {
            // Undoing the increment means a failed submission does not use up quota.
            timeRepo.commentCount--
            ErrorNotifier.showError(
                "评论失败：",
                commentWrapper.error,
                dialogRepository = dialogRepo,
                true
            )
        } else {
            // The comment count is bumped locally instead of refetching. If the store is empty,
            // the safe call skips the copy, so the inner !! is never evaluated.
            PublishStore.currentPublish = PublishStore.currentPublish?.copy(
                comments = PublishStore.currentPublish!!.comments + 1
            )
            dialogRepo.showToast("评论成功",true)
        }
        return commentWrapper.success
    }
}
