/*
 * Backs the publish detail screen. It loads a publish into PublishInfoStore, which most methods
 * read and overwrite, and it handles follow, like, favourite, comments, sharing, purchase and
 * renewal. Paid purchases go through PayDialog and PayFlow, and pollOrder exposes awaitPaidOrder,
 * which waits for the order, reloads the detail and opens the import dialog. The renewing state
 * starts null and becomes false after a paid order, which switches buy from purchasing to
 * importing. Comment pages are cached per publish or comment id in the repository's state flows,
 * and posting is rate-limited through TimeRepository's counters.
 */
package app.publish

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.publish2.DialogController
import app.publish2.FollowRepository
import app.publish2.PublishCommentRepository
import app.publish2.PublishRepository
import app.publish2.RemoteConfigRepository
import app.publish2.ScriptRepository
import app.publish2.TimeRepository
import app.publish2.UserInfoRepository
import app.publish2.VipRepo
import app.publish2.PayOrderRepository
import app.ui.widgets.PayDialog
import app.util.PagedLoader
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.asModel
import app.login.purchase
import app.ui.widgets.showDialog
import kotlinx.coroutines.launch

class PublishViewModel3(
    val repository: PublishRepository,
    private val vipRepository: VipRepo,
    private val followRepository: FollowRepository,
    val dialogRepository: DialogController,
    userInfoRepository: UserInfoRepository,
    internal val frequencyRepository: TimeRepository,
    private val scriptRepository: ScriptRepository,
    private val commentsRepository: PublishCommentRepository,
    private val payOrderRepository: PayOrderRepository,
    private val configRepository: RemoteConfigRepository,
) : ViewModel() {
    /**
     * A snapshot taken when the view model is built. Later changes to userInfoFlow do not reach
     * it, and every author and follow check here compares against it.
     */
    val userInfo: UserInfo? = userInfoRepository.userInfoFlow.value

    val pendingAction = mutableStateOf<(() -> Unit)?>(null)
    /**
     * Stays null until awaitPaidOrder finishes a paid order and sets it to false. After that, buy
     * imports instead of purchasing, and faved exposes this value.
     */
    internal val renewing = mutableStateOf<Boolean?>(null)
    /** Whether the user follows the shown publish's author (null: it is the user's own), loaded when the screen opens. */
    internal val followState = mutableStateOf<Boolean?>(null)

    private suspend fun awaitPaidOrder(orderId: String, publishId: String) {
        // 最多等待 10 秒，轮询订单直到状态为已支付
        val stopAt = SystemClock.elapsedRealtime() + 10_000L
        // The deadline is 10 s of elapsed time. With 500 ms between polls, about 20 polls fit if
        // each fetch returns quickly, and the loop leaves early once an order reaches state 2.
        while (stopAt > SystemClock.elapsedRealtime()) {
            val polled = payOrderRepository.fetchOrder(orderId)
            if (polled.data?.state == 2) {
                break
            }
            kotlinx.coroutines.delay(500L)
        }
        // The order is fetched once more after the loop, so the check below also covers a deadline
        // that passed without any state-2 poll.
        val res = payOrderRepository.fetchOrder(orderId)
        val order = res.data

        // A missing order, or one still not in state 2, ends here with the notice and leaves
        // renewing unchanged.
        if (order == null || order.state != 2) {
            dialogRepository.showDialog(
                title = "温馨提示",
                content = "由于网络延迟，商品暂未下发，请稍后刷新订单页面确认。如有疑问可通过问题反馈QQ群联系我们。",
                cancelText = null,
                onConfirm = {},
            )
            return
        }

        val p = order.asModel
        // Prepending puts the new order first in the poller's list.
        payOrderRepository.orderPoller.items.add(0, p)
        scriptRepository.fetchScriptsByPublishId(publishId)

        repository.fetchPublishUser(publishId)

        // The order's target id wins over the given publish id when present. The null
        // navController means the not-found dialog pops nothing here.
        fetchScriptOrBack(order.targetId ?: publishId, null)

        // This check runs before renewing is set to false, so only the first paid order opens the
        // import dialog. A later order, with renewing already false, only shows the toast.
        if (getRenewing() == null) {
            startRenew(false)
        } else {
            dialogRepository.showToast("续费成功", true)
        }
        renewing.value = false
    }

    fun shareTexts(info: PublishInfo): Array<String> {
        // The !! throws when the publish has no detail. Example: description D with a null nick
        // name gives the second line "D \tby " with nothing after "by"; the third line is built
        // from the configured share host and the publish id.
        val title = info.detail!!.title
        val description = info.detail.description
        val nickName = info.author.nickName
        return arrayOf(
            title,
            "$description \tby ${nickName ?: ""}",
            "https://${configRepository.config.value.shareHost}/zalnebex/publish/${info.id}",
        )
    }

    suspend fun unfavoriteCurrent(fBack: Boolean) {
        // With fBack true, only the confirmation is shown. Confirming relaunches this method with
        // false, which does the actual removal.
        if (fBack) {
            dialogRepository.showDialog(
                title = "温馨提示",
                content = "确定要取消收藏吗？",
                confirmText = "确定",
                cancelText = "取消",
                cancelable = true,
                onConfirm = { viewModelScope.launch { unfavoriteCurrent(false) } },
            )
            return
        }
        val detail = PublishInfoStore.current() ?: return
        // Only state 1 is acted on. For any other state, or a failed call, nothing changes and no
        // message is shown.
        if (detail.detail?.state == 1) {
            val result = repository.unfavoritePublish(publish = PublishInfoStore.current()!!)
            if (result.success) {
                PublishInfoStore.set(result.data)
            }
        }
    }

    suspend fun setFavorite(favorite : Boolean) {
        val detail = PublishInfoStore.current() ?: return
        if (detail.detail?.state == 1) {
            // Same rule as unfavoriteCurrent but without confirmation. favorite picks the call,
            // and only a successful result replaces the stored publish.
            val it =
                if (favorite) {
                    repository.favoritePublish(publish = PublishInfoStore.current()!!)
                } else
                    repository.unfavoritePublish(publish = PublishInfoStore.current()!!)
            if (it.success) {
                PublishInfoStore.set(it.data)
            }
        }
    }

    suspend fun fetchScriptOrBack(publishId: String, navController: NavHostController?) {
        val res = repository.getPublishDetail(publishId)
        // A failed fetch clears the store, so screens stop showing the previous publish.
        if (!res.success) {
            PublishInfoStore.set(null)
            dialogRepository.showToast("获取发布脚本失败：${res.message}", true)
            return
        }
        PublishInfoStore.set(res.data)
        // A publish without detail is treated as no longer on the market. With a null
        // navController, the dialog's confirm pops nothing.
        if (PublishInfoStore.current()?.detail != null) {
            return
        }
        dialogRepository.showDialog(
            title = "温馨提示",
            content = "未能在市场上获取该脚本，可能该发布已从市场上下架，请返回上个页面",
            confirmText = "返回",
            cancelText = null,
            onConfirm = { navController?.popBackStack() },
        )
    }

    fun getPublishDeferred(publishId: String): PagedLoader<PublishComment> {
        // 同一发布复用已缓存的评论分页
        val cached = repository.commentStateFlow.value
        // Only one loader is cached. Asking for another publish replaces the pair, so returning to
        // the first publish builds a fresh loader.
        if (publishId == cached?.first) {
            return cached.second
        }
        val loader = PagedLoader<PublishComment>(20, 300000) { limit, skip ->
            commentsRepository.fetchCloudComments(publishId, limit, skip) as app.publish2.RepoResult<List<PublishComment>?>
        }
        repository.commentStateFlow.value = publishId to loader
        return loader
    }

    suspend fun getFollowStatus(): Boolean? {
        val currentDetail = PublishInfoStore.current()
        // No stored publish or author gives false, the user's own publish gives null, and a failed
        // lookup or missing user info gives false.
        val author = currentDetail?.author ?: return false
        if (author.userId == userInfo?.userId) return null
        val followResults = followRepository.findFollow(author) as app.publish2.RepoResult<com.evdanix.app.zalnebex.data.model.Follow>
        if (!followResults.success) {
            return false
        }
        val userInfo = userInfo ?: return false
        val f = followResults.data!!
        // The follow record is read from the user's side: when the user is user1 the follow flag
        // answers, otherwise followed does.
        return if (userInfo.userId == f.user1.userId)
            f.follow
        else
            f.followed
    }


    /**
     * 启动续期流程
     */
    fun startRenew(key: Boolean) {
        // The return inside the arguments leaves without showing any dialog when no publish is
        // stored.
        RenewDialog(
            dialogRepository,
            repository,
            scriptRepository,
            PublishInfoStore.current() ?: return,
            key
        ).show(null, false)
    }

    /** 当前续期状态 */
    fun getRenewing(): Boolean? = renewing.value

    /**
     * 购买脚本
     */
    fun purchase(value: Activity, detail: PublishInfo) {
        // A missing detail, or state -2, falls through to the delisted toast.
        if (detail.detail != null && detail.detail.state != -2) {

            // Period 0 skips the pay dialog and runs purchase(detail) under a progress text.
            if (detail.detail.period == 0) {
                dialogRepository.launchWithText(viewModelScope, "购买中....") {
                    purchase(detail)
                }
                return
            }
            // VIP users pay 95% of the price, truncated toward zero. For example, 999 becomes
            // 949.05 and then 949.
            val price = if (vipRepository.fetchCurrentVipStatus() == true) {
                (detail.detail.price * 0.95f).toInt()
            } else {
                detail.detail.price
            }
            // The chosen pay type is cast to String and handed to PayFlow along with this view
            // model, the detail, the activity and a new empty ObjectRef.
            PayDialog(
                dialogRepo = dialogRepository,
                amountCents = price,
                itemName = detail.detail.title
            ).show({ payType ->
                viewModelScope.launch {
                    // PayFlow creates the order, pays it with the chosen method and polls it.
                    PayFlow(this@PublishViewModel3, detail, value, payType as String, kotlin.jvm.internal.Ref.ObjectRef()).pay()
                }
            }, false)
            return
        }
        dialogRepository.showToast("脚本已下架，不能购买", true)
    }

    /**
     * 提交评论
     */
    suspend fun submitComment(
        detail: PublishInfo,
        paint: String,
        to: PublishComment?,
        reply: UserInfo?,
    ): Boolean {
        if (paint.isBlank()) {
            dialogRepository.showToast("评论内容不能为空", true)
            return false
        }

        // The count rises before the window check. Example: the first comment starts the window
        // with count 1, a second at 20 s makes it 2 and is sent, and a third at 30 s makes it 3
        // and is rejected.
        frequencyRepository.count++
        if (SystemClock.elapsedRealtime() - frequencyRepository.lastSyncElapsed > 60000) {
            // More than 60 s since the window began restarts it, with this comment counted as the
            // first.
            frequencyRepository.count = 1
            frequencyRepository.lastSyncElapsed = SystemClock.elapsedRealtime()
        } else if (frequencyRepository.count >= 3) {
            // 每分钟最多允许评论两次
            dialogRepository.showToast("评论太频繁，每分钟只允许评论两次，请稍后再试", true)
            // A rejected attempt keeps its increment, so every further try in the same window is
            // also rejected until 60 s pass.
            return false
        }

        val result = commentsRepository.addComment(detail, paint, to, reply)
        if (!result.success) {
            // A failed send gives back its slot in the window.
            frequencyRepository.count--
            dialogRepository.showToast("评论失败：${result.message}", true)
        } else {
            // The comment total is raised locally by one. With nothing stored, nothing is copied
            // and null is stored again.
            PublishInfoStore.set(
                PublishInfoStore.current()?.copy(comments = PublishInfoStore.current()!!.comments + 1)
            )
            dialogRepository.showToast("评论成功", true)
        }
        return result.success

    }

    // Names the payment and market flows (PayFlow, PublishInfoSubmitLambda, the free purchase)
    // use for the repositories and the order poll.
    val publishRepo: PublishRepository get() = repository
    val dialogRepo: DialogController get() = dialogRepository
    val dialog: DialogController get() = dialogRepository
    val configRepo: RemoteConfigRepository get() = configRepository
    suspend fun pollOrder(orderId: String, publishId: String) = awaitPaidOrder(orderId, publishId)

    // The script detail screen (ScriptDetail) calls the members below.

    /** A blank id shows the publish already stored (navigateToScriptDetail without an id). */
    suspend fun loadDetail(id: String, navController: NavHostController?) {
        // Follow state is read after the fetch, so it uses the newly stored author.
        if (id.isNotBlank()) fetchScriptOrBack(id, navController)
        followState.value = getFollowStatus()
        // As CoroutineTask block 0: whether the bought script's expiry has passed (null: no expiry).
        publishExpired.value = PublishInfoStore.current()?.user?.expireAt?.let { it.time - clock.now() <= 0L }
    }

    fun getPublishComment(publishId: String): PagedLoader<PublishComment> = getPublishDeferred(publishId)

    /** The replies of one comment (comments whose root is it), cached like the top-level list. */
    fun getCommentChildren(commentId: String): PagedLoader<PublishComment> {
        // Replies are cached apart from the top-level list, in commentReplyListStateFlow, which
        // again holds only the last comment id asked for.
        repository.commentReplyListStateFlow.value?.let { if (it.first == commentId) return it.second }
        val loader = PagedLoader<PublishComment>(20, 300000) { limit, skip ->
            commentsRepository.fetchComments(commentId, limit, skip) as app.publish2.RepoResult<List<PublishComment>?>
        }
        repository.commentReplyListStateFlow.value = commentId to loader
        return loader
    }

    /** Whether the user follows the shown publish's author (the screen's follow button reads it); the renew state (the action label's 立即续费 when set). */
    val liked get() = followState
    /**
     * Read from renewing, so it is null before a paid order and false after one.
     */
    val faved: Boolean? get() = renewing.value

    fun userIsVip(info: UserInfo): Boolean = vipRepository.isVipActive(info)

    /** Follows the author, or after a confirmation unfollows them. */
    fun addFav(following: Boolean, author: UserInfo) {
        if (following) {
            // Unfollowing waits for the dialog's confirmed flag, while following starts at once.
            dialogRepository.showDialog("温馨提示", "确定要取消关注吗？", "确定", "取消") { confirmed ->
                if (confirmed) viewModelScope.launch {
                    val result = followRepository.unfollow(author) as app.publish2.RepoResult<*>
                    // followState changes only on success. showResult receives both the failure
                    // text and the success text.
                    if (result.success) followState.value = false
                    dialogRepository.showResult(result, "取消关注失败", "已取消关注")
                }
            }
        } else {
            viewModelScope.launch {
                val result = followRepository.follow(author) as app.publish2.RepoResult<*>
                if (result.success) followState.value = true
                dialogRepository.showResult(result, "关注失败", "关注成功")
            }
        }
    }

    /** The author and (after a first paid order) renewals import; everyone else buys. */
    fun buy(activity: Activity, info: PublishInfo) {
        when {
            // Order matters here: the author check comes first, so the author imports with key
            // true even after a paid order.
            info.author.userId == userInfo?.userId -> startRenew(true)
            getRenewing() == false -> startRenew(false)
            else -> purchase(activity, info)
        }
    }

    /** The author and official accounts import directly; others get the script as a free order. */
    fun tryScript(activity: Activity, info: PublishInfo) {
        when {
            info.author.userId == userInfo?.userId -> startRenew(true)
            // Official accounts import with key false, the same path a renewal takes in buy.
            userInfo?.isOfficial == true -> startRenew(false)
            else -> dialogRepository.launchWithText(viewModelScope, "购买中....") { purchase(info) }
        }
    }

    suspend fun clickLike(liked: Boolean) {
        val info = PublishInfoStore.current() ?: return
        // liked true means the publish is already liked, so the call undoes it. Only success
        // replaces the stored publish.
        val result = if (liked) repository.dislikePublish(info) else repository.likePublish(info)
        if (result.success) PublishInfoStore.set(result.data) else dialogRepository.showResult(result, "操作失败", null)
    }

    /** Removing a favourite asks first (unfavoriteCurrent). */
    suspend fun clickFav(faved: Boolean) {
        if (faved) {
            unfavoriteCurrent(true)
            return
        }
        val info = PublishInfoStore.current() ?: return
        val result = repository.favoritePublish(info)
        if (result.success) PublishInfoStore.set(result.data) else dialogRepository.showResult(result, "收藏失败", null)
    }

    /** Official review of the shown version; the page closes after a decision. */
    fun check(navController: NavHostController, info: PublishInfo) {
        // Without a detail id, no dialog is shown.
        val detailId = info.detail?.id ?: return
        CheckPublishDialog(dialogRepository, detailId, repository).show({ navController.popBackStack() }, false)
    }

    /** Official takedown with a reason; the page closes after it. */
    fun offline(navController: NavHostController, info: PublishInfo) {
        OfflineTakedownDialog(dialogRepository, info.id, repository).show({ navController.popBackStack() }, false)
    }

    fun featured(publishId: String, isFeatured: Boolean) {
        viewModelScope.launch {
            // The setFeatured result goes straight to showResult, and nothing stored is updated.
            dialogRepository.showResult(repository.setFeatured(publishId, isFeatured), "操作失败", "操作成功")
        }
    }

    suspend fun postComment(item: PublishInfo, content: String, parent: PublishComment?, user: UserInfo?) {
        submitComment(item, content, parent, user)
    }

    fun deleteComment(comment: PublishComment) {
        viewModelScope.launch {
            val result = commentsRepository.deleteComment(comment)
            // Only failure is reported. The loaded comment pages are not changed here.
            if (!result.success) dialogRepository.showToast("删除失败：${result.message}", true)
        }
    }

    /** Shares title, description and link as text through the system chooser. */
    fun showShare(info: PublishInfo) {
        val lines = shareTexts(info)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${lines[0]}\n${lines[1]}\n${lines[2]}")
        // The chooser starts from AndroidUtils.activity rather than a passed activity, with the
        // three share lines joined by newlines.
        app.util.AndroidUtils.activity.startActivity(Intent.createChooser(intent, "分享到"))
    }

    /** Copies the publish's QQ group number and opens QQ when it is installed. */
    fun joinGroup(activity: Activity, info: PublishInfo) {
        val group = info.detail?.qqGroup ?: return
        // The group number is copied before QQ is looked up, so it stays on the clipboard even
        // when QQ is not installed.
        activity.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("text", group))
        dialogRepository.showToast("已复制群号", true)
        val qq = activity.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
        if (qq != null) activity.startActivity(qq) else dialogRepository.showToast("请安装 QQ 客户端", true)
    }

    // Pull-to-refresh of the shown publish's comment list (PublishCommentSheetContent).
    private val refreshing = mutableStateOf(false)
    val isRefreshing: Boolean get() = refreshing.value

    fun refresh() {
        // Without a stored publish, the refreshing flag never turns on.
        val id = PublishInfoStore.current()?.id ?: return
        viewModelScope.launch {
            refreshing.value = true
            try {
                // getPublishComment returns the cached loader for this id, so the refresh reaches
                // the pages the sheet shows. The finally block clears the flag even if refreshing
                // throws.
                getPublishComment(id).refresh()
            } finally {
                refreshing.value = false
            }
        }
    }
}

/** The script detail screen's name for this view model. */
typealias CommentViewModel = PublishViewModel3

/** The dialog that imports the bought (or the author's own) script into a folder. */
typealias RenewDialog = ImportScriptViewModel

/** The comment-rate window count kept on the clock (see submitComment). */
private var TimeRepository.count: Int
    get() = syncCount
    set(value) { syncCount = value }
