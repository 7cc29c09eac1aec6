/*
 * Routes two-argument callbacks from several screens to their actions, choosing the branch by the
 * integer kind and casting the bound receiver and both arguments to the types that branch expects.
 * Most branches check a precondition first, such as privacy agreement, code format, bound state or
 * account count, and then either show a dialog or start a coroutine through the receiver's dialogs
 * or viewModelScope. The list-reordering branches copy the current list, move one element, and
 * repeat a store call until it returns true. A kind paired with the wrong receiver or argument
 * types fails at its first cast, and any kind outside 0 to 19 falls into the clock branch.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.parse.ParseObject
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.ParseFolder
import com.evdanix.app.zalnebex.data.parse.from
import common.PairAction
import common.SortViewModel
import app.publish2.DialogController
import core.TaskUtils
import home.ClockViewModel
import home.ConfirmPrompt
import ui.vip.InviteViewModel
import platform.AppChecks
import app.publish.PublishActionCoroutine
import publish.PublishDetailViewModel
import publish.PublishViewModel
import settings.AccountViewModel
import settings.BindAccountCoroutine
import settings.FolderViewModel
import settings.UnbindAction
import shared.ReceiverAction
import shared.ReceiverCoroutine
import social.FollowCoroutine
import util.ActionItem
import util.DialogCallback
import util.QqAuth
import app.ui.compose2.WithdrawViewModel

/**
 * Bound function reference whose [invoke] runs the callback selected by [kind].
 */
class CallbackDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.m(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Branches with side effects return Unit. Kind 10 returns a Boolean, kind 19 returns the
     * Boolean it also stores, and kinds 6, 7 and 11 return whatever the called method returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val context = p1 as Context
                // The controller may be null. It is only handed to PrivacyPrompt.
                val controller = p2 as NavHostController?
                val viewModel = receiver as LoginViewModel
                val dialogs = viewModel.dialogs
                // The cast needs privacyAgreed to hold a non-null Boolean. While it is false, this
                // call only shows the privacy prompt, carrying LoginAction with 0, and starts no
                // login.
                if (!(viewModel.privacyAgreed.value as Boolean)) {
                    PrivacyPrompt(dialogs, controller).show(LoginAction(viewModel, 0), false)
                } else {
                    // The login coroutine runs under the receiver's loading display, with its own
                    // message text.
                    dialogs.launchWithLoading(
                        td.c0_2.b(yd.n.a), "\u767b\u5f55\u4e2d...",
                        WeChatLoginCoroutine(viewModel, context, null)
                    )
                }
                Unit
            }
            // Follows the same gate as kind 0, with LoginAction 2 in the prompt and a QQ client
            // check before launching.
            1 -> {
                val context = p1 as Context
                val controller = p2 as NavHostController?
                val viewModel = receiver as LoginViewModel
                val dialogs = viewModel.dialogs
                if (!(viewModel.privacyAgreed.value as Boolean)) {
                    PrivacyPrompt(dialogs, controller).show(LoginAction(viewModel, 2), false)
                } else {
                    // The install check runs only when QqAuth.client is non-null. If activityRef
                    // is null or its referent is cleared, activity is null and the !! throws.
                    if (QqAuth.client != null) {
                        val activity = QqAuth.activityRef?.get() as Activity?
                        if (!AppChecks.isQqInstalled(activity!!)) {
                            DialogController.showDialog(
                                viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a",
                                "\u8bf7\u5b89\u88c5QQ\u5ba2\u6237\u7aef\u5e76\u767b\u5f55", null, null, false,
                                androidx.navigation.internal.a_2(25), 244
                            )
                            // Returning here leaves invoke before the login coroutine is launched.
                            return Unit
                        }
                    }
                    dialogs.launchWithLoading(
                        td.c0_2.b(yd.n.a), "\u767b\u5f55\u4e2d...",
                        AccountActionCoroutine(viewModel, context, null)
                    )
                }
                Unit
            }
            2 -> {
                val code = p1 as String
                val controller = p2 as NavHostController?
                val viewModel = receiver as LoginViewModel2
                val dialogs = viewModel.dialogs
                if (!(viewModel.privacyAgreed.value as Boolean)) {
                    PrivacyPrompt(dialogs, controller).show(ReceiverAction(viewModel, 15), false)
                } else if (code.length == 6 && qd.w.S(code) != null) {
                    dialogs.launchWithLoading(
                        td.c0_2.b(yd.n.a), "\u767b\u5f55\u4e2d...",
                        LoginCoroutine(viewModel, code, null, 0)
                    )
                } else {
                    dialogs.showToast("\u9a8c\u8bc1\u7801\u9700\u4e3a\u516d\u4f4d\u6570\u5b57", true)
                }
                Unit
            }
            3 -> {
                // Kind 3 moves one item of the sort store from fromIndex to toIndex.
                val fromIndex = (p1 as Number).toInt()
                val toIndex = (p2 as Number).toInt()
                val items = (receiver as SortViewModel).store.items
                if (fromIndex != toIndex) {
                    val list = ia.u.E0(items.value as Collection<Any?>)
                    // Out-of-range indices are ignored without feedback. For example, with [a, b,
                    // c], from 0 to 2 removes a to give [b, c], then inserts at 2 to give [b, c,
                    // a]. toIndex is checked against the size before removal, so at most it
                    // appends at the end.
                    if (fromIndex >= 0 && fromIndex < list.size && toIndex >= 0 && toIndex < list.size) {
                        list.add(toIndex, list.removeAt(fromIndex))
                        // The loop rereads items.value and calls h until h returns true. The list
                        // passed each time is the copy built above, so a change made to items in
                        // between is replaced by this order.
                        do {
                            val current = items.value
                        } while (!items.h(current, list))
                    }
                }
                Unit
            }
            4 -> {
                val item = p1 as ActionItem
                val context = p2 as Context
                val viewModel = receiver as PublishViewModel
                // The coroutine runs in viewModelScope without a loading display, unlike the login
                // kinds.
                td.c0_2.u(viewModel.viewModelScope, null, null, ReceiverCoroutine(item, context, viewModel, null, 3), 3)
                Unit
            }
            5 -> {
                val tag = p1 as String
                val selected = p2 as Boolean
                val selectedTags = (receiver as PublishViewModel).selectedTags
                if (selected) {
                    // At most four tags stay selected.
                    if (selectedTags.size == 4) {
                        // The check is for exactly four, so ia.u.n0 runs only when the set holds
                        // four tags at the moment a fifth is added.
                        ia.u.n0(selectedTags)
                    }
                    selectedTags.add(tag)
                } else {
                    // Deselecting removes by value, and removing an absent tag has no effect on a
                    // standard collection.
                    selectedTags.remove(tag)
                }
                Unit
            }
            // Kinds 6 and 7 forward both arguments unchanged, with the second cast to la.c.
            6 -> (receiver as PublishDetailViewModel).setFavorite(p1 as Boolean, p2 as la.c<Any?>)
            7 -> (receiver as PublishDetailViewModel).setLiked(p1 as Boolean, p2 as la.c<Any?>)
            8 -> {
                val text = p1 as String
                val flag = p2 as Boolean
                val viewModel = receiver as PublishDetailViewModel
                // Launched in viewModelScope with the text and flag exactly as received.
                td.c0_2.u(viewModel.viewModelScope, null, null, PublishActionCoroutine(viewModel, text, flag, null), 3)
                Unit
            }
            9 -> {
                val following = p1 as Boolean
                val info = p2 as UserInfo
                val viewModel = receiver as PublishDetailViewModel
                // An existing follow asks for confirmation first and passes PairAction 6 with the
                // user info. A new follow starts FollowCoroutine at once with no dialog.
                if (following) {
                    DialogController.showDialog(
                        viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a",
                        "\u786e\u5b9a\u8981\u53d6\u6d88\u5173\u6ce8\u5417\uff1f", "\u786e\u5b9a",
                        "\u53d6\u6d88", true, PairAction(6, viewModel, info), 224
                    )
                } else {
                    td.c0_2.u(viewModel.viewModelScope, null, null, FollowCoroutine(viewModel, info, null, 5), 3)
                }
                Unit
            }
            10 -> {
                val first = p1 as ed.w
                val second = p2 as ed.w
                val checker = fd.j.b
                // True only when checker.b holds for (first, second) but not for (second, first).
                // If b holds both ways, the result is false.
                checker.b(first, second) && !checker.b(second, first)
            }
            11 -> {
                // Unlike kind 10, kind 11 delegates to the bound receiver rather than a fixed
                // checker.
                val first = p1 as ed.w
                val second = p2 as ed.w
                (receiver as fd.l).a(first, second)
            }
            12 -> {
                val code = p1 as String
                val activity = p2 as Activity
                val viewModel = receiver as WithdrawViewModel
                // Starts authorization under a loading display, passing the activity through to
                // AuthorizeCoroutine.
                viewModel.dialogs.launchWithLoading(
                    td.c0_2.b(yd.n.a), "\u6388\u6743\u4e2d...",
                    AuthorizeCoroutine(code, viewModel, activity, null, 1)
                )
                Unit
            }
            13 -> {
                val context = p1 as Context
                val address = p2 as String
                val intent = Intent("android.intent.action.SENDTO")
                // The address is inserted into the mailto URI without encoding, and the chooser
                // lets the user pick a mail app.
                intent.data = Uri.parse("mailto:$address")
                context.startActivity(Intent.createChooser(intent, "\u53d1\u9001\u90ae\u4ef6"))
                Unit
            }
            14 -> {
                val context = p1 as Context
                val link = p2 as String
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(link)
                // If no installed app handles the VIEW intent for this link, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(intent)
                Unit
            }
            15 -> {
                val bound = p1 as Boolean
                val accountCount = (p2 as Number).toInt()
                val viewModel = receiver as AccountViewModel
                // When unbound, it checks for the QQ app and then binds with variant 0. When bound
                // with a count of 1 or less, it only shows a notice and offers no unbind.
                // Otherwise, it asks for confirmation with UnbindAction 0. For example, a count of
                // 2 reaches the confirmation.
                if (!bound) {
                    if (QqAuth.client != null) {
                        val activity = QqAuth.activityRef?.get() as Activity?
                        if (!AppChecks.isQqInstalled(activity!!)) {
                            // Reached when the QQ client is set but the app is not installed, and
                            // the return below skips binding.
                            DialogController.showDialog(
                                viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a",
                                "\u8bf7\u5b89\u88c5QQ\u5ba2\u6237\u7aef\u5e76\u767b\u5f55", null, null, false,
                                DialogCallback(13), 244
                            )
                            return Unit
                        }
                    }
                    td.c0_2.u(viewModel.viewModelScope, null, null, BindAccountCoroutine(viewModel, null, 0), 3)
                } else if (accountCount <= 1) {
                    DialogController.showDialog(
                        viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a",
                        "\u7ed1\u5b9a\u8d26\u53f7\u7684\u6570\u91cf\u81f3\u5c11\u4e3a\u4e00\u4e2a", null, null,
                        true, DialogCallback(13), 228
                    )
                } else {
                    DialogController.showDialog(
                        viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a",
                        "\u786e\u5b9a\u8981\u89e3\u7ed1QQ\u8d26\u53f7\u5417\uff1f", "\u786e\u5b9a",
                        "\u53d6\u6d88", true, UnbindAction(viewModel, 0), 224
                    )
                }
                Unit
            }
            16 -> {
                val bound = p1 as Boolean
                val accountCount = (p2 as Number).toInt()
                val viewModel = receiver as AccountViewModel
                // This branch mirrors kind 15 without the install check, using variant 1 for both
                // binding and unbinding.
                if (!bound) {
                    td.c0_2.u(viewModel.viewModelScope, null, null, BindAccountCoroutine(viewModel, null, 1), 3)
                } else if (accountCount <= 1) {
                    DialogController.showDialog(
                        viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a",
                        "\u7ed1\u5b9a\u8d26\u53f7\u7684\u6570\u91cf\u81f3\u5c11\u4e3a\u4e00\u4e2a", null, null,
                        true, DialogCallback(13), 228
                    )
                } else {
                    DialogController.showDialog(
                        viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a",
                        "\u786e\u5b9a\u8981\u89e3\u7ed1\u5fae\u4fe1\u8d26\u53f7\u5417\uff1f", "\u786e\u5b9a",
                        "\u53d6\u6d88", true, UnbindAction(viewModel, 1), 224
                    )
                }
                Unit
            }
            17 -> {
                val position = (p1 as Number).toInt()
                val target = (p2 as Number).toInt()
                val viewModel = receiver as FolderViewModel
                val repository = viewModel.folderRepository
                // position indexes the view model's list, which may be ordered differently from
                // the repository's, so the id is looked up again below. A position outside that
                // list throws.
                val id = ((viewModel.folders.a.value as List<*>)[position] as Folder).id
                val folders = repository.folders
                // The first position and the current folder are not reordered.
                if (target != 0 && repository.currentFolder()?.id != id) {
                    val current = (folders.value as List<*>).indexOfFirst { (it as Folder).id == id }
                    // A current value of -1 means the id is not in the repository list, and then
                    // nothing changes.
                    if (current >= 0 && current != target) {
                        val list = ia.u.E0(folders.value as Collection<Folder>)
                        // Only target is checked, against 0 and the current index, not against the
                        // list size.
                        list.add(target, list.removeAt(current))
                        do {
                            val value = folders.value
                        } while (!folders.h(value, list))
                        // Save the new order as each folder's sort index.
                        val parseFolders = list.mapIndexed { index, folder ->
                            val parseFolder = ParseObject.createWithoutData(ParseFolder::class.java, folder.id)
                            // Each folder's new list index becomes its sortIndex. For example, the
                            // order [C, A, B] gives C 0, A 1 and B 2. Only sortIndex is set on
                            // these id-only Parse objects before the batch save.
                            parseFolder.sortIndex = index
                            parseFolder
                        }
                        TaskUtils.observe(ParseObject.saveAllInBackground(parseFolders))
                    }
                }
                Unit
            }
            18 -> {
                val controller = p1 as NavHostController?
                val message = p2 as String?
                val viewModel = receiver as InviteViewModel
                // A non-null message is only shown as a notice. A null message opens ConfirmPrompt
                // with an empty string and PairAction 23, which carries the controller.
                if (message != null) {
                    DialogController.showDialog(
                        viewModel.dialogs, "\u6e29\u99a8\u63d0\u793a", message, "\u6211\u77e5\u9053\u4e86", null, false,
                        DialogCallback(13), 240
                    )
                } else {
                    ConfirmPrompt(viewModel.dialogs, "").show(PairAction(23, viewModel, controller), false)
                }
                Unit
            }
            19 -> {
                val descriptor = p1 as fe.g_2
                val index = (p2 as Number).toInt()
                val marker = receiver as je.j
                // True only when descriptor.j(index) is false and descriptor.h(index).c() is true.
                // The result is written to marker.b and also returned.
                val unmarkedNull = !descriptor.j(index) && descriptor.h(index).c()
                marker.b = unmarkedNull
                unmarkedNull
            }
            else -> {
                val clock = p1 as Clock
                val confirmed = p2 as Boolean
                val viewModel = receiver as ClockViewModel
                val repository = viewModel.clockRepository
                // Confirmed removals go straight to the repository, without the checks below.
                if (confirmed) {
                    repository.remove(clock)
                } else if (!clock.beginOpen && !clock.endOpen) {
                    // A clock with neither beginOpen nor endOpen set is not reset here. It goes to
                    // confirmRemove instead.
                    viewModel.confirmRemove(clock)
                } else {
                    // Reset this clock's state and pin the settings locally.
                    val states = ia.g0_2.y(repository.clockStatesFlow.a.value as Map<String, Int>)
                    // Setting the id to 0 adds an entry if the clock had none. The copy comes from
                    // clockStatesFlow, while the retry loop writes to clockStates.
                    states[clock.id] = 0
                    val clockStates = repository.clockStates
                    do {
                        val value = clockStates.value
                    } while (!clockStates.h(value, states))
                    // This reads clockStates.value after the loop has stored the new map. When
                    // localSettings is null, the state still changes but nothing is pinned.
                    repository.localSettings
                        ?.from(clockStates = clockStates.value as Map<String, Int>)
                        ?.pin("pn_local_settings")
                }
                Unit
            }
        }
    }
}
