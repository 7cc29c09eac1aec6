/*
 * Routes one-argument calls to members and view-model actions of the bound receiver. Each kind
 * casts the receiver held by FunctionReferenceImpl, and the argument, to the types that branch
 * expects, so pairing a kind with the wrong receiver or argument fails with ClassCastException.
 * The state setters return Unit, two kinds start suspend members on the continuation passed as the
 * argument, and two kinds return cached paged loaders.
 */
package app.adapters

import androidx.compose.foundation.e0_2
import androidx.compose.foundation.text.selection.b
import androidx.lifecycle.viewModelScope
import app.actions.SuspendTask
import app.ads.BackgroundTaskCoroutine
import app.callbacks.UiCallback
import app.login.AccountActionCoroutine
import app.login.LoginViewModel
import app.login.LoginViewModel2
import app.login.PhoneLoginViewModel
import app.ui.compose.ScreenViewModel
import app.ui.compose.DispatchLambda
import app.ui.compose.ScriptDetailViewModel
import app.ui.compose.ScriptLaunchAction
import app.publish.PublishInfoAction2
import app.publish.PublishInfoSubmitLambda
import app.publish.PublishViewModel
import app.publish.PublishViewModel3
import app.publish.UserProfileViewModel
import app.publish2.DialogController
import app.publish2.FollowQueryFunction
import app.ui.widgets.AddVideoDialog
import app.ui.widgets.EditFolderDialog
import app.ui.widgets.EditScriptDialog
import app.util.PagedLoader
import app.ui.others.DialogContentViews
import escaping.NameEscaper
import resolution.ResolverHandler
import resolution.WrappedResolver
import location.Location
import naming.Name
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference; [kind] selects which member of the bound receiver is called.
 */
class ReceiverLambda(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> (receiver as ColorProvider).namedMembers(p0 as Name)
            1 -> (receiver as ColorProvider).inheritedNamedMembers(p0 as Name)
            2 -> (receiver as NameEscaper).escape(p0 as String)
            3 -> (receiver as ResolverHandler).findByName(p0 as Name)
            4 -> WrappedResolver(receiver as ResolverHandler, p0 as Location)
            5 -> {
                (receiver as LoginViewModel).agreeChecked.value = (p0 as Boolean)
                Unit
            }
            6 -> {
                (receiver as app.login.LoginViewModel2).phoneNumber.value = (p0 as String)
                Unit
            }
            // Runs sendVerifyCode on the caller's continuation without dispatching. The result is
            // either the member's return value or the coroutine suspension marker, so only a
            // suspend-aware caller can use it.
            7 -> ((receiver as app.login.LoginViewModel2)::sendVerifyCode)
                .startCoroutineUninterceptedOrReturn(p0 as Continuation<Any?>)
            8 -> {
                (receiver as app.login.LoginViewModel2).isLoading.value = (p0 as Boolean)
                Unit
            }
            9 -> {
                (receiver as PhoneLoginViewModel).phoneNumber.value = (p0 as String)
                Unit
            }
            10 -> {
                val vm = receiver as ScreenViewModel
                vm.vipRepo.vipStatus(p0 as UserInfo)
            }
            11 -> {
                val vm = receiver as ScreenViewModel
                // Arguments count from zero while pages start at one, so argument 0 loads page 1.
                vm.publishRepo.loadPage((p0 as Number).toInt() + 1)
            }
            12 -> {
                val vm = receiver as ScriptDetailViewModel
                val script = p0 as Script
                val info = vm.userInfo
                // clickerStatusRepo is enabled when there is no user info, when the user is
                // official, or when the script is modifiable. The null check runs first, so
                // isOfficial is read only on a present user. Every other case shows a toast
                // instead.
                if (info == null || info.isOfficial || script.modifiable) {
                    vm.clickerStatusRepo.setEnabled(true)
                } else {
                    vm.dialogRepo.showToast("该脚本内容不可查看并修改", true)
                }
                Unit
            }
            13 -> {
                val vm = receiver as ScriptDetailViewModel
                val expireAt = (p0 as Script).expireAt?.time
                // Returns null when the script has no expiry and false for an official user.
                // Otherwise it returns whether the expiry has passed: expireAt 1000 with now 1500
                // gives -500, so the result is true.
                if (expireAt == null) null
                else {
                    if (vm.userInfo?.isOfficial == true) false
                    else (expireAt - vm.timeRepo.now()) <= 0L
                }
            }
            14 -> {
                val vm = receiver as ScriptDetailViewModel
                val target = (p0 as Number).toLong()
                val time = target - vm.timeRepo.now()
                // A non-positive remaining time yields the fixed expired text. Otherwise the time
                // splits into whole days, hours and minutes, with seconds dropped; for example,
                // 90,061,000 ms gives 1 day, 1 hour and 1 minute.
                if (time <= 0L) "已到期" else {
                    val day = time / (24L * 60 * 60 * 1000)
                    val hour = (time % (24L * 60 * 60 * 1000)) / (60 * 60 * 1000)
                    val minute = (time % (60L * 60 * 1000)) / (60 * 1000)
                    e0_2.D("将于", "${day}天${hour}小时${minute}分钟", "后到期")
                }
            }
            15 -> ((receiver as ScriptDetailViewModel)::refreshScript)
                .startCoroutineUninterceptedOrReturn(p0 as Continuation<Any?>)
            16 -> {
                val vm = receiver as ScriptDetailViewModel
                val id = p0 as String
                // The folder selection is written only when it differs from the current state, so
                // choosing the current folder again does nothing.
                if (vm.localSettingsRepo.folderIdState.state.value != id) vm.localSettingsRepo.setSelectedFolder(id)
                Unit
            }
            17 -> {
                val vm = receiver as ScriptDetailViewModel
                // This only shows a confirmation dialog. The script id travels inside
                // DispatchLambda(2, vm, id), which is passed as the dialog's action.
                DialogController.showConfirm(vm.dialogRepo, "删除脚本", "确定要删除该脚本吗？该操作不可恢复", "确定删除", null, true, DispatchLambda(2, vm, p0 as String), 232)
                Unit
            }
            18 -> {
                val vm = receiver as ScriptDetailViewModel
                val script = p0 as Script
                val dialogRepo = vm.dialogRepo
                // A non-sharable script only gets a toast. Otherwise a background task is launched
                // in viewModelScope before the share panel is queued; the panel's three actions
                // are ScriptLaunchAction kinds 0, 1 and 2 for the same script.
                if (!script.sharable) {
                    dialogRepo.showToast("该脚本不可分享", true)
                } else {
                    td.c0_2.u(vm.viewModelScope, null, null, BackgroundTaskCoroutine(vm, null, 6), 3)
                    dialogRepo.enqueueDialog(DialogContentViews.sharePanel(
                        ScriptLaunchAction(vm, script, 0),
                        ScriptLaunchAction(vm, script, 1),
                        ScriptLaunchAction(vm, script, 2)
                    ))
                }
                Unit
            }
            19 -> {
                val vm = receiver as ScriptDetailViewModel
                val script = p0 as Script
                val dialogRepo = vm.dialogRepo
                // Copying is gated by the same sharable flag. The copy's name comes from
                // uniqueScriptName, checked against the current scripts list, and the copy runs
                // inside a loading dialog through AccountActionCoroutine.
                if (!script.sharable) {
                    dialogRepo.showToast("该脚本不可复制", true)
                } else {
                    val name = vm.scriptRepo.uniqueScriptName(script.name, vm.scripts.state.value as List<Script>)
                    DialogController.showLoading(dialogRepo, vm.viewModelScope, AccountActionCoroutine(vm, script, name, null))
                }
                Unit
            }
            20 -> {
                val vm = receiver as ScriptDetailViewModel
                // A null folder is accepted and passed on to EditFolderDialog unchanged.
                val folder = p0 as Folder?
                val dialog = EditFolderDialog(vm.dialogRepo, folder, vm.scriptRepo, vm.folderRepo)
                dialog.show(DispatchLambda(3, folder, vm), false)
                Unit
            }
            21 -> {
                val vm = receiver as ScriptDetailViewModel
                val script = p0 as Script?
                val dialog = EditScriptDialog(vm.dialogRepo, script, vm.scriptRepo, vm.folderRepo, vm.localSettingsRepo)
                // The first flag is true when no script was given. The second compares the given
                // id with the shown script's id, so a null script with no shown script makes both
                // flags true.
                dialog.show(b(script == null, script?.id == (vm.scriptState.state.value as Script?)?.id, vm), false)
                Unit
            }
            22 -> {
                val vm = receiver as PublishViewModel
                val index = (p0 as Number).toInt()
                // An index at or beyond the list size is ignored rather than removed.
                if (vm.imageEntries.size > index) vm.imageEntries.removeAt(index)
                Unit
            }
            23 -> {
                val vm = receiver as PublishViewModel
                // True opens the add-video dialog with UiCallback(vm, 22) as its callback, while
                // false clears the selected item.
                if (p0 as Boolean) AddVideoDialog(vm.dialogRepo).show(UiCallback(vm, 22), false)
                else vm.selectedItem.value = null
                Unit
            }
            24 -> {
                val vm = receiver as PublishViewModel3
                td.c0_2.u(vm.viewModelScope, null, null, SuspendTask(vm, p0 as PublishComment, null, 6), 3)
                Unit
            }
            25 -> {
                val vm = receiver as PublishViewModel3
                val publishInfo = p0 as PublishInfo
                // This follows the same share flow as kind 18 but for a publish entry, and without
                // a sharable check. It launches the task, then queues a panel of
                // PublishInfoAction2 kinds 0 to 2.
                td.c0_2.u(vm.viewModelScope, null, null, PublishInfoSubmitLambda(vm, null, 1), 3)
                vm.dialogRepo.enqueueDialog(DialogContentViews.sharePanel(
                    PublishInfoAction2(vm, publishInfo, 0),
                    PublishInfoAction2(vm, publishInfo, 1),
                    PublishInfoAction2(vm, publishInfo, 2)
                ))
                Unit
            }
            26 -> (receiver as PublishViewModel3).getPublishDeferred(p0 as String)
            27 -> {
                val vm = receiver as PublishViewModel3
                val id = p0 as String
                val repo = vm.publishCommentRepo
                val cached = repo.cachedLoader
                // The repository caches a single loader: a matching id reuses it, and any other id
                // replaces the pair, so alternating ids rebuild the loader each time. cached is
                // non-null whenever this check passes, because a null cache yields null, which
                // never equals a String.
                if (id == cached?.first) cached!!.second else {
                    val loader = PagedLoader(20, 300_000, FollowQueryFunction(repo, id, null, 0))
                    repo.cachedLoader = Pair(id, loader)
                    loader
                }
            }
            28 -> {
                val vm = receiver as PublishViewModel3
                vm.vipRepo.vipStatus(p0 as UserInfo)
            }
            else -> {
                // Any kind above 28 reaches this branch, so it expects a UserProfileViewModel
                // receiver.
                val vm = receiver as UserProfileViewModel
                val userId = p0 as String
                val repo = vm.publishRepo
                val cache = repo.cacheByKey
                val key = "user-$userId"
                // A loader is reused only when the key equals repo.keyword and is already cached.
                // Otherwise the entry under the old keyword is dropped if the keyword differs, and
                // a fresh loader is stored under the key; for example, user id 8 gives the key
                // user-8.
                if (key == repo.keyword && cache.containsKey(key)) {
                    cache[key]!!
                } else {
                    if (key != repo.keyword) cache.remove(repo.keyword)
                    PagedLoader(repo.pageSize, 300_000, FollowQueryFunction(repo, userId, null, 2)).also { cache[key] = it }
                }
            }
        }
    }
}
