/*
 * Packs many method bindings into one three-argument function: each instance carries a kind number
 * and a receiver, and invoke casts the receiver and the three arguments to the types that kind
 * expects before calling into it. The kinds cover login validation, like and favourite toggles for
 * several screens, paged repository queries, variable selection and recorded clicks. For
 * suspending targets the third argument is the Continuation. The like and favourite kinds map any
 * non-suspended result to Unit, while the paged queries and the click return the call's result
 * unchanged. A kind paired with the wrong receiver or argument types fails at a cast.
 */
package app.login

import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavHostController
import app.callbacks.ActionHandler
import app.editor.edit.EditParamDialog
import app.editor.edit.SelectVariant
import app.publish.UserProfileViewModel
import app.publish2.DeviceRepository
import app.publish2.FollowRepository
import app.publish2.InviteManager
import app.publish2.PayOrderRepository
import app.publish2.ProfitRepository
import app.publish2.PublishRepository
import app.ui.compose.DispatchLambda
import app.ui.compose.ScreenViewModel
import app.ui.compose2.MarketViewModel
import app.ui.others.SearchViewModel
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.data.model.PublishInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import recorder.ui.ClickRecordViewModel

/**
 * 将多个函数引用合并为一个 [Function3]，按 [kind] 分派到被绑定对象的对应方法。
 * 挂起方法的返回值除 [COROUTINE_SUSPENDED] 外均转换为 [Unit]。
 */
class ViewModelActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.m(arity, receiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Unchecked casts are needed because Continuation and function types are erased at runtime, so
     * a wrong type parameter is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: Any?, p2: Any?, p3: Any?
    ): Any? {
        // kind is fixed at construction, so an instance always takes the same branch; any value
        // outside 0..18 goes to the click branch.
        return when (kind) {
            0 -> {
                val phone = p1 as String
                val pwd = p2 as String
                val nav = p3 as NavHostController?
                with(receiver as AccountViewModel) {
                    val dialogRepo = dialogRepository
                    // Login is blocked until the agreement box is checked; the privacy dialog
                    // opens instead and no credentials are validated.
                    if (!agreeChecked.value) {
                        // 尚未同意隐私协议，先弹出协议对话框
                        val dialog = PrivacyDialogContent(dialogRepo, nav)
                        dialog.show(ColorPickerState(this, 1), false)
                    } else {
                        // Checks run in order and only the first failure is shown: a valid phone
                        // with an empty password reports the missing password, and a password of
                        // five characters reports the length rule.
                        val tip = when {
                            phone.isEmpty() || !phone.matches(Regex("^1[3-9]\\d{9}$")) -> "请正确填写手机号码"
                            pwd.isEmpty() -> "请输入密码"
                            pwd.length < 6 -> "密码至少是6位"
                            else -> null
                        }
                        if (tip != null) {
                            // 有错误，提示错误
                            dialogRepo.showToast(tip, true)
                        } else {
                            // 执行登录
                            val launcher = CoroutineScope(Dispatchers.Main)
                            // A new Main-dispatcher scope is created for each login attempt, and
                            // the coroutine object built from this view model, phone and password
                            // runs under the loading text.
                            dialogRepo.launchWithText(
                                launcher, "登录中，请稍后...",
                                AccountActionCoroutine(this, phone, pwd, null, 0)
                            )
                        }
                    }
                }
                // Login only starts work, so this branch returns Unit and never a suspension
                // marker.
                Unit
            }

            // p1 is the current liked state, so true unlikes and false likes. COROUTINE_SUSPENDED
            // is passed back so the caller waits for resumption.
            1 -> {
                val liked = p1 as Boolean
                val info = p2 as PublishInfo
                val cont = p3 as Continuation<Any?>
                val repo = (receiver as ScreenViewModel).publishRepo
                val result = if (liked) repo.unlikePublish(info, cont) else repo.likePublish(info, cont)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }

            2 -> {
                val favorited = p1 as Boolean
                val info = p2 as PublishInfo
                val cont = p3 as Continuation<Any?>
                with(receiver as ScreenViewModel) {
                    // Removing a favourite only opens a confirmation dialog and returns Unit at
                    // once, leaving any follow-up to the okNext action; adding a favourite
                    // suspends directly.
                    if (favorited) {
                        // 已收藏时为“取消收藏”，需要先显示确认框
                        dialogRepo.showDialog(
                            title = "温馨提示",
                            text = "确定要取消收藏吗？",
                            okText = "确定", cancelText = "取消", cancelable = true,
                            okNext = ActionHandler(29, this, info)
                        )
                        Unit
                    } else {
                        val result = publishRepo.favoritePublish(info, cont)
                        if (result === COROUTINE_SUSPENDED) result else Unit
                    }
                }
            }

            // Same like toggle as kind 1, bound to a UserProfileViewModel.
            3 -> {
                val liked = p1 as Boolean
                val info = p2 as PublishInfo
                val cont = p3 as Continuation<Any?>
                val repo = (receiver as UserProfileViewModel).publishRepo
                val result = if (liked) repo.unlikePublish(info, cont) else repo.likePublish(info, cont)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }

            // Same favourite flow as kind 2 for UserProfileViewModel, with a DispatchLambda as the
            // OK action.
            4 -> {
                val favorited = p1 as Boolean
                val info = p2 as PublishInfo
                val cont = p3 as Continuation<Any?>
                with(receiver as UserProfileViewModel) {
                    if (favorited) {
                        // 已收藏时为“取消收藏”，需要先显示确认框
                        dialogRepo.showDialog(
                            title = "温馨提示",
                            text = "确定要取消收藏吗？",
                            okText = "确定", cancelText = "取消", cancelable = true,
                            okNext = DispatchLambda(7, this, info)
                        )
                        Unit
                    } else {
                        val result = publishRepo.favoritePublish(info, cont)
                        if (result === COROUTINE_SUSPENDED) result else Unit
                    }
                }
            }

            5 -> {
                val liked = p1 as Boolean
                val info = p2 as PublishInfo
                val cont = p3 as Continuation<Any?>
                val repo = (receiver as MarketViewModel).publishRepo
                val detail = info.detail
                // Likes change only when the item has a detail whose state is 1; otherwise the
                // toggle does nothing and returns Unit without suspending.
                if (detail != null && detail.state == 1) {
                    val result = if (liked) repo.unlikePublish(info, cont) else repo.likePublish(info, cont)
                    if (result === COROUTINE_SUSPENDED) result else Unit
                } else Unit
            }

            // Same like toggle as kind 1, bound to a SearchViewModel.
            6 -> {
                val liked = p1 as Boolean
                val info = p2 as PublishInfo
                val cont = p3 as Continuation<Any?>
                val repo = (receiver as SearchViewModel).publishRepo
                val result = if (liked) repo.unlikePublish(info, cont) else repo.likePublish(info, cont)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }

            7 -> {
                val favorited = p1 as Boolean
                val info = p2 as PublishInfo
                val cont = p3 as Continuation<Any?>
                with(receiver as SearchViewModel) {
                    // Unlike kinds 2 and 4, search results unfavourite at once without a
                    // confirmation dialog.
                    val result = if (favorited)
                        publishRepo.unfavoritePublish(info, cont)
                    else publishRepo.favoritePublish(info, cont)
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }

            // Kinds 8 to 17 share one shape: p1 and p2 arrive as any Number and are narrowed to an
            // Int page and page length, and the repository's suspending result, including
            // COROUTINE_SUSPENDED, is returned as is.
            8 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as DeviceRepository).queryDevices(page, pageLength, cont)
            }

            9 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as DeviceRepository).querySessions(page, pageLength, cont)
            }

            10 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as FollowRepository).queryFollowed(page, pageLength, cont)
            }

            11 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as FollowRepository).queryFollowers(page, pageLength, cont)
            }

            12 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as InviteManager).loadInviteLogs2(page, pageLength, cont)
            }

            13 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as PayOrderRepository).queryOrderList2(page, pageLength, cont)
            }

            14 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as ProfitRepository).queryRecentProfits2(page, pageLength, cont)
            }

            15 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as ProfitRepository).queryTransferRecords2(page, pageLength, cont)
            }

            16 -> {
                val page = (p1 as Number).toInt()
                val pageLength = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as PublishRepository).queryFavorites(page, pageLength, cont)
            }

            // pageSize here plays the same role as pageLength in the other paging kinds.
            17 -> {
                val page = (p1 as Number).toInt()
                val pageSize = (p2 as Number).toInt()
                val cont = p3 as Continuation<Any?>
                (receiver as PublishRepository).queryDetails(page, pageSize, cont)
            }

            18 -> {
                // Declared var so that the '$' prefix can be stripped below; "$count" and "count"
                // reach SelectVariant as the same name.
                var variableName = p1 as String
                val type = p2 as ParamType
                val onSelect = p3 as (String) -> Unit
                with(receiver as EditParamDialog) {
                    // 变量名可带前缀'$'，去掉后再使用
                    if (variableName.startsWith('$')) {
                        variableName = variableName.substring(1)
                    }
                    // The selector gets the dialog's local and global variables, the expected
                    // ParamType and script, and is shown with onSelect as its callback in the
                    // dialog's scope. The branch then returns Unit.
                    SelectVariant(
                        dialogRepo, variableName, localVariables, globalVariables,
                        true, type, script
                    ).show(onSelect, scope)
                }
                Unit
            }

            else -> {
                // Fallback branch for every other kind: the elapsed time arrives as any Number and
                // is widened to Long, and clickAt's suspending result is returned unchanged.
                val timePassed = (p1 as Number).toLong()
                val pos = p2 as Offset
                val cont = p3 as Continuation<Any?>
                (receiver as ClickRecordViewModel).clickAt(timePassed, pos, cont)
            }
        }
    }
}
