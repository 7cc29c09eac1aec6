/*
 * Bundles many small, unrelated actions into one zero-argument function object, so a single class
 * can serve as the callback at many call sites. The integer actionIndex, fixed at construction,
 * picks one branch of invoke; owner and argument are the two captured values that branch needs,
 * and each branch casts them to its own expected types. An owner or argument of the wrong runtime
 * type makes that cast throw ClassCastException when invoke runs, not when the object is built.
 * Most branches return Unit, but cases 16, 17 and 28 return a built value, and cases 0 to 11
 * return whatever the called helper returns.
 */
package androidx.compose.animation.core

import actions.ActivityViewModelLambda
import actions.ContextStringLambda
import app.ads.AdActivityTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.e0_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.input.pointer.a_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Transfer
import com.evdanix.app.zalnebex.data.model.Tutorial
import he.e1_2
import he.y
import he.z
import java.io.Closeable
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.f0_2
import le.g_2
import nodes.DefaultValueProvider
import nodes.ReadColorNode
import app.ui.others.AccountActionLambda
import others.AccountDialogContent
import others.AccountViewModel
import app.ui.others.DialogViewModel
import app.ui.others.PhoneLinkWebViewModel
import pe.s
import repository.DialogRepository
import settings.SettingDefaultsDialog
import app.ui.others.SharedLambdas
import td.c0_2
import app.ui.MainScreen
import app.ui.MainViewModel
import app.ui.NavigateAction
import app.ui.TabItemState
import app.util.AndroidUtils
import vd.l
import app.ui.widgets.BaseDialog
import app.ui.widgets.DialogState

/** Runs one of many small actions, chosen by [actionIndex], on [owner] and [argument]. */
class ActionInvoker(
    public final val actionIndex: Int,
    public final val owner: Any?,
    public final val argument: Any?,
) : () -> Any? {
    /**
     * Every call reruns the chosen branch from scratch. No state is kept between calls, apart from
     * what the branch itself writes into owner, argument or shared objects.
     */
    override fun invoke(): Any? {
        // Indexes 0 to 28 pick their own branch. Any other value, including a negative one, falls
        // through to the settings-dialog else branch.
        return when (this.actionIndex) {
            // Cases 0 to 11 only cast and forward to a library helper. The casts to generic types
            // are unchecked, because of erasure, so only the raw class is verified here.
            0 -> AnimateAsStateKt.a(this.owner as l, this.argument)
            1 -> LazyStaggeredGridItemProviderKt.a(this.owner as State<Boolean>, this.argument as LazyStaggeredGridState)
            2 -> TextFieldSelectionState.f(this.owner as TextFieldSelectionState, this.argument as Handle)
            3 -> SelectionManager_androidKt.f(this.owner as SelectionManager, this.argument as MutableState<*>)
            4 -> TextFieldSelectionManager_androidKt.k(
               this.owner as TextFieldSelectionManager, this.argument as MutableState<*>
            )
            5 -> ComposerImpl.f(this.owner as ComposerImpl, this.argument as MovableContentStateReference)
            6 -> NextFrameEndCallbackQueue.a(this.owner as NextFrameEndCallbackQueue, this.argument as () -> Unit)
            // In this case the owner is the scatter set and the composition is the argument, the
            // reverse of the owner-first pattern the other forwarding cases follow.
            7 -> Recomposer.e(this.owner as MutableScatterSet<Any>, this.argument as ControlledComposition)
            8 -> RetainKt.a(this.owner as RetainedValueHolder, this.argument as RetainedValuesStore)
            9 -> CompositionErrorContextImpl.a(this.owner as CompositionErrorContextImpl, this.argument)
            10 -> NavController.NavControllerNavigatorState.a(
               this.owner as NavController.NavControllerNavigatorState, this.argument as NavBackStackEntry
            )
            11 -> DialogHostKt.d(this.owner as DialogNavigator, this.argument as NavBackStackEntry)
            12 -> {
               // Both values are holder objects, and only their field a is used. The first is
               // passed to g_2.b even when it is null, while the second is passed only when
               // non-null.
               val firstRef = this.owner as f0_2
               val secondRef = this.argument as f0_2
               g_2.b(firstRef.a as Closeable?)
               val secondValue = secondRef.a as s?
               if (secondValue != null) {
                  g_2.b(secondValue)
               }
               Unit
            }
            13 -> {
               val viewModel = this.owner as MainViewModel
               val state = this.argument as DialogState
               // Takes this exact state object out of the repository's dialogStates.
               viewModel.dialogRepo.dialogStates.remove(state)
               Unit
            }
            14 -> {
               val navController = this.owner as NavHostController
               // Navigates to the tab's route, with NavigateAction built from the same controller
               // as the options argument.
               navController.navigate((this.argument as TabItemState).route, NavigateAction(navController, 0))
               Unit
            }
            15 -> {
               val activity = this.owner as Activity
               val shareState = this.argument as MutableState<Boolean>
               // The ad flag and the share-state update both happen before the activity is
               // started, so they hold even if the chooser takes the user away from the app.
               AdActivityTracker.adRequested = true
               MainScreen.updateState(shareState, false)
               // Sends a plain-text share intent wrapped in a system chooser, so the user picks
               // the receiving app every time.
               val intent = Intent("android.intent.action.SEND")
               intent.setType("text/plain")
               intent.putExtra("android.intent.extra.TEXT", "大力连点器——最全能且免费的超级点击器\nhttps://www.vendor.example/products/zalnebex/")
               activity.startActivity(Intent.createChooser(intent, "分享：大力连点器"))
               Unit
            }
            // Kotlin's as binds tighter than +, so only owner is cast to String. For example,
            // owner "x" and argument 5 give the literal text, then "$x = 5".
            16 -> "计算赋值：\$" + this.owner as String + " = " + this.argument
            17 -> a_2.m("颜色提取成功：", (this.owner as ReadColorNode).getText(this.argument as String))
            // Cases 18, 21 and 22 call the owner as a one-argument callback. Case 21 passes only
            // the Transfer's message, not the Transfer itself.
            18 -> {
               (this.owner as Function1<Any?, Unit>).invoke(this.argument as PublishComment)
               Unit
            }
            19 -> {
               val comment = this.owner as PublishComment
               val userState = this.argument as MutableState<Any?>
               userState.value = comment.user
               Unit
            }
            20 -> {
               val info = this.owner as PublishInfo
               val flagState = this.argument as MutableState<Boolean>
               // Only a detail state of 1 sets the flag. Any other value leaves it as it was and
               // never resets it to false.
               if (info.detail.state == 1) {
                  flagState.value = true
               }
               Unit
            }
            21 -> {
               (this.owner as Function1<Any?, Unit>).invoke((this.argument as Transfer).message)
               Unit
            }
            22 -> {
               (this.owner as Function1<Any?, Unit>).invoke(this.argument as Clock)
               Unit
            }
            23 -> {
               val viewModel = this.owner as AccountViewModel
               val activity = this.argument as Activity
               // The trailing 11872 and the positional flags are passed as given. The activity and
               // view model are captured in an ActivityViewModelLambda, tagged 10, for the dialog
               // to use later.
               val dialogState = DialogState(
                     null,
                     null,
                     AccountDialogContent.content,
                     null,
                     null,
                     false,
                     false,
                     true,
                     true,
                     false,
                     null,
                     SharedLambdas(18),
                     null,
                     ActivityViewModelLambda(10, activity, viewModel),
                     11872
                  )
               // The dialog is enqueued in the repository rather than shown directly, so its
               // display order follows the repository queue.
               viewModel.dialogRepository.enqueueDialog(dialogState)
               Unit
            }
            24 -> {
               val callback = this.owner as Function1<Any?, Unit>
               val viewModel = this.argument as AccountViewModel
               // The callback receives true before the view-model work is handed to c0_2.u, so the
               // caller's flag is set even if that work fails later.
               callback.invoke(true)
               c0_2.u(viewModel.viewModelScope, null, null, AccountActionLambda(viewModel, null, 2), 3)
               Unit
            }
            25 -> {
               val navController = this.owner as NavHostController?
               val tutorial = this.argument as Tutorial
               val title = tutorial.title
               val url = tutorial.url
               // Nothing happens if the URL is empty or there is no controller. The title may be
               // empty.
               if (url.length != 0 && navController != null) {
                  // The URL is form-encoded, so its slashes cannot split the route. For example,
                  // title "A B" and URL "a b/c" give the route "webView/A%20B/a+b%2Fc".
                  val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                  val route = StringBuilder()
                  route.append("webView/")
                  route.append(Uri.encode(title))
                  route.append("/")
                  route.append(encodedUrl)
                  navController.navigate(route.toString())
               }
               Unit
            }
            26 -> {
               val viewModel = this.owner as DialogViewModel
               val context = this.argument as Context
               val vipStatus = viewModel.vipRepo.vipStatus()
               // A null VIP status counts as not VIP.
               val isVip = if (vipStatus != null) vipStatus else false
               val opened = AndroidUtils.openQqSecurityCenter(isVip)
               // The group number shown depends on VIP status, and it is looked up before the open
               // attempt's result is checked.
               val groupNumber = context.getString(if (isVip) R.string.group_number_tip2 else R.string.group_number_tip)
               // The fallback dialog appears only when openQqSecurityCenter reports failure. Its
               // action lambda copies the group number using the given context.
               if (!opened) {
                  DialogRepository.showDialog(
                     viewModel.dialogRepo,
                     "温馨提示",
                     e0_2.D("检测到您当前未安装手机QQ，请复制群号【", groupNumber, "】手动加入群聊"),
                     "复制群号",
                     null,
                     false,
                     ContextStringLambda(context, groupNumber, 2),
                     248
                  )
               }
               Unit
            }
            27 -> {
               val viewModel = this.owner as PhoneLinkWebViewModel
               val navController = this.argument as NavHostController?
               val handled: Unit?
               if ((viewModel.urlState.value as View?) != null) {
                  viewModel.webChromeClient.onHideCustomView()
                  handled = Unit
               } else {
                  val webView: WebView? = viewModel.webView
                  // With no web view, or no page to go back to, handled stays null and the screen
                  // is left below.
                  if (webView == null) {
                     handled = null
                  } else if (webView.canGoBack()) {
                     webView.goBack()
                     handled = Unit
                  } else {
                     handled = null
                  }
               }
               // Leave the screen only when neither the custom view nor the web history consumed the back press
               if (handled == null && navController != null) {
                  navController.navigateUp()
               }
               Unit
            }
            28 -> {
               val serializer = this.owner as z
               val serialName = this.argument as String
               // One entry is added per element of a, in order, using each element's name, so
               // element order decides entry order. An empty array gives a descriptor with no
               // entries.
               val values = serializer.a
               val descriptor: e1_2 = y(serialName, values.size)
               for (value in values) {
                  descriptor.k(value.name)
               }
               descriptor
            }
            else -> {
               // Reached for index 29 and above or below 0. It shows the decorator's name and
               // description, with DefaultValueProvider tagged 15 and the flag value 20 passed
               // unchanged.
               val dialog = this.owner as SettingDefaultsDialog
               val decorator = this.argument as DecoratorDefine
               BaseDialog.showDialog(dialog, decorator.showName, decorator.showDescription, null, DefaultValueProvider(15), 20)
               Unit
            }
         }
      }
}
