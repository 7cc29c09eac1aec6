/*
 * Dispatches calls made through bound function references to one of many view-model actions,
 * chosen by the integer kind fixed at construction. The single invoke casts the argument and the
 * receiver to the types that kind expects, then does one of four things: shows a dialog, updates a
 * state flow and saves settings, launches coroutine work, or forwards the call to a repository.
 * Most branches return Unit. Kinds 2, 4 and 7 return what the forwarded call returns, and 28 and
 * the default return the suspend method's result or the suspension marker. A kind that does not
 * match the actual receiver or argument type fails with ClassCastException.
 */
package app.publish

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.ui.compose2.MarketViewModel
import app.ui.compose2.MyFavFansViewModel
import app.ui.compose2.ProfitViewModel
import app.ui.others.AboutViewModel
import app.ui.others.AccountViewModel
import app.ui.others.BindPhoneViewModel
import app.ui.others.ControllerItemsViewModel
import app.ui.others.DialogViewModel2
import app.ui.others.DialogsViewModel
import app.ui.others.SearchViewModel
import app.ui.others.SettingsViewModel
import app.ui.widgets.DialogState
import app.ui.widgets.EditFolderDialog
import app.util.AndroidUtils
import app.util.RequestResult
import app.util.ResultHandler

import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.from

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound one-argument function references; [kind] selects which receiver method is called.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The unchecked cast this suppresses is the Continuation<Any?> cast in the two suspend
     * branches; every other cast is checked and throws on a wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The when is a statement, so a branch's value is dropped unless the branch returns
        // explicitly; branches that do not return fall through to the final return Unit.
        when (kind) {
            0 -> { // PublishViewModel2
                val detail = p1 as PublishDetail
                val vm = receiver as PublishViewModel2
                // A dialog is queued only when the detail carries a message; a null message makes
                // this branch do nothing.
                detail.message?.let {
                    vm.dialogRepo.enqueueDialog(
                        DialogState(
                            title = "原因",
                            text = it,
                            dismissButtonText = null,
                            cancelable = true,
                            onDismissRequest = null
                        )
                    )
                }
            }
            1 -> { // PublishViewModel2
                val objectId = p1 as String
                val vm = receiver as PublishViewModel2
                // The item is not discontinued here; discontinueItem runs only from the positive
                // button's callback, so dismissing the dialog leaves the item as it was.
                vm.dialogRepo.showDialog(
                    title = "温馨提示",
                    text = "下线后别人将不能再购买该脚本，可能会影响您的收益，确定要下线该条发布吗？",
                    positiveText = "下线",
                    dismissButtonText = "取消",
                    cancelable = true,
                    onPositiveClick = { vm.discontinueItem(objectId) }
                )
            }
            // Unlike the dialog branches, this one hands back the handler's own result instead of
            // Unit.
            2 -> return (receiver as ResultHandler).handle(p1 as RequestResult)
            3 -> { // ProfitViewModel
                val error = p1 as String?
                val vm = receiver as ProfitViewModel
                // A null error falls back to a fixed unknown-error text inside the message, and
                // the positive callback does nothing, so this dialog only informs.
                vm.dialogRepo.showDialog(
                    title = "失败原因",
                    text = "${error ?: "未知错误"}。如有疑问，请在\u201C问题反馈\u201D中选择\u201C加入群聊\u201D联系客服",
                    dismissButtonText = null,
                    onPositiveClick = { Unit }
                )
            }

            // Following needs no confirmation and returns the repository's result, unlike
            // unfollowing in kind 5.
            4 -> return (receiver as MyFavFansViewModel).followRepo.follow(p1 as UserInfo)
            5 -> { // MyFavFansViewModel
                val user = p1 as UserInfo
                val vm = receiver as MyFavFansViewModel
                // unfollow is called only from the positive button, so cancelling keeps the
                // follow.
                vm.dialogRepo.showDialog(
                    title = "温馨提示",
                    text = "确定要取消关注吗？",
                    positiveText = "确定",
                    dismissButtonText = "取消",
                    cancelable = true,
                    onPositiveClick = { vm.followRepo.unfollow(user) }
                )
            }

            6 -> { // MyFavFansViewModel
                val user = p1 as UserInfo
                val vm = receiver as MyFavFansViewModel
                // Both loaders are updated in order inside one coroutine tied to the view model's
                // scope, so the work stops if that scope is cancelled; each lambda passes its
                // receiver and the user to modifyFollow.
                vm.viewModelScope.launch {
                    vm.myFollowsLoader.updateSelectedItem(user) { modifyFollow(this, user) }
                    vm.myFansLoader.updateSelectedItem(user) { modifyFollow(this, user) }
                }
            }

            // Returns the result of vipRepo.check directly.
            7 -> return (receiver as MarketViewModel).vipRepo.check(p1 as UserInfo)
            8 -> { // MarketViewModel
                val info = p1 as PublishInfo
                val vm = receiver as MarketViewModel
                // unfavorite runs only after the positive button is pressed.
                vm.dialogRepo.showDialog(
                    title = "温馨提示",
                    text = "确定要取消收藏吗？",
                    positiveText = "确定",
                    dismissButtonText = "取消",
                    cancelable = true,
                    onPositiveClick = { vm.repository.unfavorite(info) }
                )
            }

            9 -> { // AboutViewModel
                val check = p1 as Boolean
                val settingsRepo = (receiver as AboutViewModel).settingsRepo
                // The flow is set first because the copy built below reads the flag back from
                // hideCardFlow.value.
                settingsRepo.hideCardFlow.update { check }
                // If settings is null only the flow changes and nothing is pinned; if from returns
                // null, nothing is pinned either. Otherwise the copy is pinned under
                // "pn_local_settings".
                settingsRepo.settings?.let {
                    from(
                        it,
                        hideCardFlow = settingsRepo.hideCardFlow.value
                    )?.pin("pn_local_settings")
                }
            }

            10 -> { // DialogsViewModel
                val context = p1 as Context
                val vm = receiver as DialogsViewModel
                // A null from check is treated as false, which selects qq_group_number and
                // checkQq(false).
                val useTimTim = vm.settingsRepo.check() ?: false
                val isInstalled = AndroidUtils.checkQq(useTimTim)
                val groupNumber = context.getString(if (useTimTim) R.string.tim_group_number else R.string.qq_group_number)
                // The dialog appears only when checkQq reports false, and its button copies the
                // group number; when the check passes, this branch shows nothing.
                if (!isInstalled) vm.dialogRepo.showDialog(
                    title = "温馨提示",
                    text = "检测到您当前未安装手机QQ，请复制群号【$groupNumber】手动加入群聊",
                    positiveText = "复制群号",
                    onPositiveClick = { AndroidUtils.copyText(context, groupNumber) }
                )
            }
            // SettingsViewModel
            11 -> {
                val folderId = p1 as String
                val vm = receiver as SettingsViewModel
                val repo = vm.localSettingsRepo
                // The folder is set only when it differs from folderIdFlow's current value, so
                // selecting the same folder again is a no-op.
                if (folderId != repo.folderIdFlow.value) repo.setSelectedFolder(folderId)
            }
            // SettingsViewModel
            12 -> (receiver as SettingsViewModel).localSettingsRepo.setSelectedId(p1 as String)
            // AccountViewModel
            13 -> {
                // Any Number is accepted and truncated to Int; for example 2.9 becomes 2.
                val size = (p1 as Number).toInt()
                val vm = receiver as AccountViewModel
                // With one or fewer bound accounts, unbinding is refused with an info-only dialog.
                // With two or more, the confirm button unbinds the platform read from
                // currentPlatformNav when clicked, which may be null.
                if (size <= 1) vm.dialogRepository.showDialog(
                    title = "温馨提示",
                    text = "绑定账号的数量至少为一个",
                    dismissButtonText = null,
                    cancelable = true,
                    onPositiveClick = { Unit }
                ) else vm.dialogRepository.showDialog(
                    title = "温馨提示",
                    text = "手机号解绑后无法通过手机号+密码登录，确定要解绑吗？",
                    positiveText = "确定",
                    dismissButtonText = "取消",
                    cancelable = true,
                    onPositiveClick = { vm.unbindPlatform(vm.currentPlatformNav.value?.platform) }
                )
            }
            // ControllerItemsViewModel
            14 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                // Kinds 14 to 23 share one pattern: replace the items state with a copy that has
                // one flag changed, then call pinItemsLocal, which therefore runs against the
                // already updated value.
                repo.itemsFlow.update {
                    it.copy(
                        autoLogin = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            15 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showChat = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            16 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showProfile = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            17 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showFuli = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            18 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showPoints = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            19 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showCardsLeft = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            20 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showStatus = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            21 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showNumberDot = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            22 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        showTeamId = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // ControllerItemsViewModel
            23 -> {
                val enable = p1 as Boolean
                val repo = (receiver as ControllerItemsViewModel).localSettingsRepo
                repo.itemsFlow.update {
                    it.copy(
                        autoSign = enable
                    )
                }
                repo.pinItemsLocal()
            }
            // DialogViewModel2
            24 -> {
                // The folder may be null. It is passed to EditFolderDialog as is, and the callback
                // given to show reloads folders with folder?.folderId, which is null in that case.
                val folder = p1 as Folder?
                val vm = receiver as DialogViewModel2

                EditFolderDialog(
                    folderRepo = vm.folderRepo,
                    folder = folder,
                    scriptRepo = vm.scriptRepo,
                    localSettingsRepo = vm.localSettingsRepo
                ).show({ vm.loadFolders(folder?.folderId) }, false)
            }

            25 -> { // DialogViewModel2
                val folder = p1 as Folder
                val vm = receiver as DialogViewModel2
                // A new main-dispatcher scope is made for this one job. Removal, reload and detach
                // run in order inside it, and the scope itself is passed to vm.detach at the end.
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    folder.remove()
                    // 更新UI
                    vm.loadFolders()
                    vm.detach(scope)
                }
            }
            // BindPhoneViewModel
            26 ->
                (receiver as BindPhoneViewModel).phone.value = p1 as String
            // BindPhoneViewModel
            27 -> {
                val code = p1 as String
                val vm = receiver as BindPhoneViewModel
                val timer = vm.verifyCodeTimer
                // The code must be exactly 6 characters, each an ASCII digit. Leading zeros, as in
                // "000123", pass.
                if (code.length != 6 || !code.all { it in '0'..'9' })
                    // On invalid input only a toast is shown and verifyCode is never called.
                    // Otherwise launchWithText runs verifyCode in the view model's scope, showing
                    // the in-progress text.
                    timer.showToast("验证码需为六位数字", true)
                else
                    timer.launchWithText(vm.viewModelScope, "绑定中...") { vm.verifyCode(code) }
            }

            // BindPhoneViewModel: runs the suspend method with the given continuation
            28 -> {
                // The bound suspend reference starts directly on the caller's continuation with no
                // dispatcher hop. The return is either the method's value or COROUTINE_SUSPENDED,
                // which tells the caller to wait for that continuation to be resumed.
                val block: suspend () -> Any? = (receiver as BindPhoneViewModel)::validatePhoneAndSendCode
                return block.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            // SearchViewModel: runs the suspend method with the given continuation
            else -> {
                // Every kind not matched above, including negative values, lands here and is
                // treated as SearchViewModel.loadMore.
                val block: suspend () -> Any? = (receiver as SearchViewModel)::loadMore
                return block.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
        }
        // Reached by every branch that does not return on its own.
        return Unit
    }
}
