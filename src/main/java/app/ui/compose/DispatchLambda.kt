/*
 * Routes many UI callbacks through one function object. Each instance pairs a case number with two
 * captured values, and invoke casts those values and the callback argument to the types that case
 * expects, then acts on them. The cases cover several things: confirm dialogs that launch a
 * deletion or a device logout in the view model's scope, folder and tag pickers, finding a drag
 * target in a lazy list, building a WebView on first use, copying Component and Script data, a
 * permission result, registering a focus listener, and storing clipboard consent. Any case number
 * not listed falls to the else branch and throws IllegalArgumentException.
 */
package app.ui.compose

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.ui.others.DialogViewModel2
import app.ui.others.PhoneLinkWebViewModel
import app.ui.common.DisposeHandle
import app.ui.compose.ShareScriptCoroutine
import ui.vip.AddDeviceViewModel
import ui.vip.editInviteCodeTask
import ui.vip.InviteViewModel
import app.ui.compose2.MarketViewModel
import app.ui.compose2.MyFavFansViewModel
import app.publish.PublishViewModel2
import app.publish.PublishViewModel3
import com.evdanix.app.zalnebex.ui.market.PublishViewModel
import app.publish.UserProfileViewModel
import settings.SettingDefaultsDialog
import settings.SettingsViewModel
import app.ui.widgets.LazyDragState
import app.ui.widgets.LazyLoader
import app.ui.widgets.LoadingContinuation
import app.ui.widgets.RecognizeDownloader
import app.ui.widgets.ScrollTopController
import app.util.ActivityLauncher
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.DefaultArg
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.model.defaultNodeArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/** Shared callback; [caseId] selects what [invoke] does with [target] and [value]. */
class DispatchLambda(
    val caseId: Int,
    val target: Any?,
    val value: Any?,
) : (Any?) -> Any? {

    /**
     * Each case casts target, value and p to fixed types, so a mismatched combination throws
     * ClassCastException. Cases 13, 14, 15 and 25 return a result; all others return Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            // A true argument is the confirming answer; false does nothing. The store channel name
            // comes from the view model's version repository.
            0 -> {
                val activity = target as Activity
                val viewModel = value as UserInfoViewModel
                if (p as Boolean) {
                    ActivityLauncher.openStoreOrFallback(activity, viewModel.versionRepo.getChannelName(), null)
                }
                return kotlin.Unit
            }
            // The argument is cast to Script but not used. The callback always receives the id of
            // the captured script.
            1 -> {
                val function = target as (String) -> Unit
                val script = value as Script
                p as Script
                function(script.id)
                return kotlin.Unit
            }
            2 -> {
                val viewModel = target as ScriptDetailViewModel
                val id = value as String
                // Only a true answer starts the delete. launchWithText runs the repository call in
                // viewModelScope, so the call stops if the view model is cleared, and showResult
                // turns the call's result into the failure or success text.
                if (p as Boolean) {
                    viewModel.dialogRepo.launchWithText(viewModel.viewModelScope, "删除中") {
                        viewModel.dialogRepo.showResult(viewModel.scriptRepo.deleteScript(id), "删除失败", "删除成功") }
                }
                return Unit
            }
            3 -> {
                val folder = target as Folder?
                val viewModel = value as ScriptDetailViewModel
                // EditFolderDialog's confirm (its save runs after) or close reports a Boolean: nothing is picked.
                val picked = p as? Folder ?: return Unit
                // The picked folder is applied only when no folder was captured. With folder X
                // captured, picking folder Y leaves the choice unchanged.
                if (folder == null) {
                    viewModel.choseFolder(picked.id)
                }
                return Unit
            }
            5 -> {
                val viewModel = target as PublishViewModel
                val state = value as MutableState<String>
                val function = p as (String) -> Unit
                // Blank input such as "  " is ignored. Otherwise the callback runs before the
                // duplicate check, so it fires even when the tag already exists.
                if (!state.value.isBlank()) {
                    function(state.value)
                    val tags = viewModel.tags
                    val recentTags = viewModel.recentTags
                    if (tags.contains(state.value)) {
                        viewModel.messenger.show("已包含【${state.value}】标签", true)
                    } else {
                        viewModel.tags.add(state.value)
                        // This keeps the recent list at four entries when tags are added only
                        // here. For example, [a, b, c, d] plus e becomes [b, c, d, e].
                        if (recentTags.size == 4) {
                            recentTags.removeAt(0)
                        }
                        recentTags.add(state.value)
                    }
                }
                return kotlin.Unit
            }
            // This case finds the row for a folder among the items currently laid out and marks it
            // as the drag target. The offset argument is cast but not used.
            11 -> {
                val dragState = target as LazyDragState
                val folder = value as Folder
                val offset = p as Offset
                val id = folder.id
                var found: LazyListItemInfo? = null
                // Keys are compared with ==, so the folder id must equal the key the lazy list was
                // given. A row scrolled out of view is never found.
                for (item in dragState.lazyListState.layoutInfo.visibleItemsInfo) {
                    if (id == item.key) {
                        found = item
                        break
                    }
                }
                // If no visible row matches, the drag state is left as it was.
                if (found != null) {
                    dragState.targetIndex.value = found.index
                    dragState.draggedItem.value = found
                }
                return kotlin.Unit
            }
            12 -> {
                val folder = target as Folder?
                val viewModel = value as DialogViewModel2
                val picked = p as Folder
                // As in case 3, the picked folder id is stored only when no folder was captured.
                if (folder == null) {
                    viewModel.localSettingsRepo.setFolderId(picked.id)
                }
                return Unit
            }
            // This case returns the view model's WebView, creating it only when none exists yet.
            13 -> {
                val viewModel = target as PhoneLinkWebViewModel
                val url = value as String
                val context = p as Context
                var view = viewModel.webView
                // Only the first call creates the view, attaches the view model's clients and
                // loads the URL. Later calls return the existing view without loading again.
                if (view == null) {
                    view = WebView(context)
                    view.webViewClient = viewModel.webViewClient
                    view.webChromeClient = viewModel.webChromeClient
                    val settings = view.settings
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.cacheMode = -1
                    // A WeakReference lets the view be garbage collected once nothing else holds
                    // it strongly.
                    viewModel.webViewRef = WeakReference(view)
                    view.loadUrl(url)
                }
                return view
            }
            // The result takes every field not named here from the replacement. Its name comes
            // from the captured string, and node, variants, exports, outputs, markers and images
            // come from the captured component.
            14 -> {
                val component = target as Component
                val name = value as String
                val replacement = p as Component
                val node = component.node
                val variants = component.variants
                val images = component.images
                return replacement.copy(name = name, node = node, variants = variants,
                    exports = component.exports, outputs = component.outputs,
                    markers = component.markers, images = images)
            }
            15 -> {
                val component = target as Component
                val list = value as List<*>
                val script = p as Script
                // The list cast is unchecked, so a non-Component element fails only when it is
                // later read as a Component.
                return script.copy(mainComponent = component, components = list as List<Component>)
            }
            16 -> {
                // settings.SwitchAction kind 0: the edited input value of a default-args dialog.
                val dialog = target as SettingDefaultsDialog
                val key = value as String
                val input = p as String
                // A second edit of the same key replaces the earlier input.
                dialog.inputOverrides.put(key, input)
                return kotlin.Unit
            }
            // This case handles the result of asking for the phone-state permission. The context
            // must be an Activity or the cast throws.
            18 -> {
                val context = target as Context
                val deniedForever = value as kotlin.jvm.internal.Ref.BooleanRef
                val granted = p as Boolean
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(context as Activity,
                        "android.permission.READ_PHONE_STATE")
                // A denial with no rationale to show is the state ActivityCompat reports when the
                // user has blocked further prompts. Only this case sets the shared flag to true,
                // and nothing here resets it.
                if (!granted && !shouldShowRequestPermissionRationale) {
                    deniedForever.element = true
                }
                return kotlin.Unit
            }
            22 -> {
                val viewModel = target as AddDeviceViewModel
                val id = value as String
                // Only a true answer starts the logout. A null success text is passed, so only the
                // failure text is supplied.
                if (p as Boolean) {
                    viewModel.dialogRepo.launchWithText(viewModel.viewModelScope, "强制退出中...") {
                        viewModel.dialogRepo.showResult(viewModel.deviceRepo.logoutDevice(id), "强制退出失败", null) }
                }
                return kotlin.Unit
            }
            23 -> {
                val viewModel = target as InviteViewModel
                val controller = value as NavHostController
                // A blank code or the close button reports a Boolean (InviteCodeDialog hands on only a code): nothing is sent.
                val code = p as? String ?: return kotlin.Unit
                // The task runs in viewModelScope, so it is cancelled if the view model is cleared
                // before the task finishes.
                viewModel.viewModelScope.launch {
                    editInviteCodeTask(viewModel, code, controller) }
                return kotlin.Unit
            }
            // This case registers the focus listener on the view's current ViewTreeObserver.
            25 -> {
                val view = target as View
                val listener = value as ViewTreeObserver.OnWindowFocusChangeListener
                view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
                // The caller receives a DisposeHandle that carries the same view and listener.
                return DisposeHandle(4, view, listener)
            }
            // This case records that clipboard use was agreed to.
            26 -> {
                val activity = target as Activity
                val state = value as MutableState<Boolean>
                val sharedPreferences = activity.getSharedPreferences("zalneBex", 0)
                val editor = sharedPreferences.edit()
                editor.putBoolean("isClipboardAgreed", true)
                // apply() writes to disk asynchronously, but the change is visible in memory at
                // once.
                editor.apply()
                // Setting the state updates the UI directly, without reading the preference back.
                state.value = true
                return kotlin.Unit
            }
            else -> {
                // Other kinds have no caller left; their bodies live on in the Kotlin screens and view models.
                throw IllegalArgumentException("DispatchLambda kind $caseId")
            }
        }
    }
}
