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
import app.data.TaskUtils
import app.ui.account.AccountViewModel
import app.ui.others.DialogViewModel2
import app.ui.others.PhoneLinkWebViewModel
import app.ui.action.ViewModelTask
import app.ui.common.DisposeHandle
import app.ui.compose.ShareScriptCoroutine
import ui.vip.AddDeviceViewModel
import ui.vip.EditInviteCodeTask
import ui.vip.InviteViewModel
import app.ui.compose2.MarketViewModel
import app.ui.compose2.MyFavFansViewModel
import app.ui.publish.InitCoroutine
import app.ui.publish.Navigator
import app.publish.PublishActionCoroutine
import app.ui.publish.PublishViewModel
import app.publish.PublishViewModel2
import app.publish.PublishViewModel3
import app.publish.UserProfileViewModel
import settings.SettingDefaultsDialog
import settings.SettingsViewModel
import app.ui.widgets.ColorPickerWidgets
import app.ui.widgets.FolderWatcher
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
     * Puts the activity in target and the view model in value, which is the order case 20 reads
     * them in.
     */
    constructor(settingsViewModel: SettingsViewModel, activity: Activity) : this(20, activity, settingsViewModel)

    /**
     * Each case casts target, value and p to fixed types, so a mismatched combination throws
     * ClassCastException. Cases 13, 14, 15, 19 and 25 return a result; all others return Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                val activity = target as Activity
                val viewModel = value as UserInfoViewModel
                // Nothing happens unless the user confirmed.
                if (p as Boolean) {
                    ActivityLauncher.launchActivity(activity, viewModel.versionRepo.downloadUrl())
                }
                return kotlin.Unit
            }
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
                if (p as Boolean) {
                    viewModel.dialogRepo.launchWithLoading(viewModel.viewModelScope, "删除中",
                        ViewModelTask(viewModel, id, null, 2))
                }
                return Unit
            }
            3 -> {
                val folder = target as Folder?
                val viewModel = value as ScriptDetailViewModel
                val picked = p as Folder
                // The picked folder becomes current only when no folder was given.
                if (folder == null) {
                    viewModel.folderRepo.setCurrentFolder(picked.id)
                }
                return Unit
            }
            4 -> {
                val viewModel = target as PublishViewModel2
                val key = value as String
                val enabled = p as Boolean
                // The coroutine launches for both true and false, and the flag is passed in.
                viewModel.viewModelScope.launch(
                    block = PublishActionCoroutine(enabled, viewModel, key, null, 0))
                return kotlin.Unit
            }
            5 -> {
                val viewModel = target as PublishViewModel
                val state = value as MutableState<String>
                val function = p as (String) -> Unit
                // Blank input is ignored. For non-blank input the callback runs before the
                // duplicate check, so it fires even when the tag already exists.
                if (!state.value.isBlank()) {
                    function(state.value)
                    val tags = viewModel.tags
                    val recentTags = viewModel.recentTags
                    // Duplicates are detected by exact string match, and a duplicate is neither
                    // added to tags nor to the recent list.
                    if (tags.contains(state.value)) {
                        viewModel.messenger.show("已包含【${state.value}】标签", true)
                    } else {
                        viewModel.tags.add(state.value)
                        // This runs only when the recent list already holds exactly four entries,
                        // before the new tag is appended.
                        if (recentTags.size == 4) {
                            ia.u.n0(recentTags)
                        }
                        recentTags.add(state.value)
                    }
                }
                return kotlin.Unit
            }
            6 -> {
                val viewModel = target as PublishViewModel3
                val info = value as UserInfo
                val enabled = p as Boolean
                viewModel.viewModelScope.launch(
                    block = PublishActionCoroutine(enabled, viewModel, info, null, 1))
                return kotlin.Unit
            }
            7 -> {
                val viewModel = target as UserProfileViewModel
                val info = value as PublishInfo
                if (p as Boolean) {
                    viewModel.viewModelScope.launch(
                        block = ShareScriptCoroutine(viewModel, info, null, 9))
                }
                return kotlin.Unit
            }
            8 -> {
                val viewModel = target as MyFavFansViewModel
                val info = value as UserInfo
                val enabled = p as Boolean
                viewModel.viewModelScope.launch(
                    block = PublishActionCoroutine(enabled, viewModel, info, null, 3))
                return kotlin.Unit
            }
            9 -> {
                val viewModel = target as MarketViewModel
                val info = value as PublishInfo
                if (p as Boolean) {
                    viewModel.viewModelScope.launch(
                        block = ShareScriptCoroutine(viewModel, info, null, 11))
                }
                return kotlin.Unit
            }
            10 -> {
                val activity = target as Activity
                val viewModel = value as AccountViewModel
                // A null result is ignored. The work runs on a new IO scope that is not tied to
                // the view model's lifecycle.
                val result = p as Boolean?
                if (result != null) {
                    CoroutineScope(Dispatchers.IO).launch(
                        block = InitCoroutine(activity, viewModel, result, null, 1))
                }
                return kotlin.Unit
            }
            11 -> {
                val dragState = target as LazyDragState
                val folder = value as Folder
                val offset = p as Offset
                val id = folder.id
                var found: LazyListItemInfo? = null
                // Only visible items are searched. If the folder is scrolled out of view, the drag
                // state stays unchanged. The offset is never read.
                for (item in dragState.listState.layoutInfo.visibleItemsInfo) {
                    if (id == item.key) {
                        found = item
                        break
                    }
                }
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
                if (folder == null) {
                    viewModel.folderRepo.setCurrentFolder(picked.id)
                }
                return Unit
            }
            13 -> {
                val viewModel = target as PhoneLinkWebViewModel
                val url = value as String
                val context = p as Context
                var view = viewModel.getWebView()
                // The WebView is built only once and then reused. The URL loads only at creation,
                // so a later call with another URL returns the existing page unchanged.
                if (view == null) {
                    view = WebView(context)
                    view.webViewClient = viewModel.webViewClient
                    view.webChromeClient = viewModel.webChromeClient
                    val settings = view.settings
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.cacheMode = -1
                    // Held weakly, so the view model does not keep the view alive.
                    viewModel.webViewRef = WeakReference(view)
                    view.loadUrl(url)
                }
                return view
            }
            14 -> {
                val component = target as Component
                val name = value as String
                val replacement = p as Component
                val node = component.node
                val variants = component.variants
                val images = component.images
                // Name comes from value, and node, variants, exports, outputs, markers and images
                // from target. All other fields keep the replacement's values.
                return replacement.copy(name = name, node = node, variants = variants,
                    exports = component.exports, outputs = component.outputs,
                    markers = component.markers, images = images)
            }
            15 -> {
                val component = target as Component
                val list = value as List<*>
                val script = p as Script
                return script.copy(component = component, components = list)
            }
            16 -> {
                val dialog = target as SettingDefaultsDialog
                val key = value as String
                val input = p as String
                dialog.inputOverrides.put(key, input)
                return kotlin.Unit
            }
            17 -> {
                val controller = target as DialogController
                val holder = value as AppStateHolder
                (p as Boolean)
                // The boolean is cast but not checked, so the downloader starts for either value.
                RecognizeDownloader(controller, holder).start(null, false)
                return kotlin.Unit
            }
            18 -> {
                val context = target as Context
                val deniedForever = value as kotlin.jvm.internal.Ref.BooleanRef
                val granted = p as Boolean
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(context as Activity,
                        "android.permission.READ_PHONE_STATE")
                // The flag is set only when permission is denied and no rationale should be shown.
                // It is never reset here.
                if (!granted && !shouldShowRequestPermissionRationale) {
                    deniedForever.element = true
                }
                return kotlin.Unit
            }
            19 -> {
                val observer = target as LifecycleEventObserver
                val state = value as State<*>
                return DisposeHandle(3, observer, state)
            }
            20 -> {
                val viewModel = value as SettingsViewModel
                val activity = target as Activity
                val checked = p as Boolean
                viewModel.localSettingsRepo.activityPreference = checked
                ActivityLauncher.applyActivityPreference(activity, checked)
                return kotlin.Unit
            }
            21 -> {
                val viewModel = target as SettingsViewModel
                val type = value as String
                val arg = p as DefaultArg
                val holder = viewModel.userSettingsRepo
                val map = holder.settings.value.defaultArgs.toMutableMap()
                // An argument equal to the built-in default for its type is dropped, so the map
                // keeps only overrides.
                if (arg == defaultNodeArgs[type]) {
                    map.remove(type)
                } else {
                    map[type] = arg
                }
                // Local state is updated first, so the UI reflects the change even when no remote
                // settings object exists or its save is not observed.
                holder.settingsState.update { it.copy(defaultArgs = map) }
                val parseSettings = holder.currentParseSettings()
                if (parseSettings != null) {
                    parseSettings.setDefaultArgs(
                        map.entries.associateBy({ it.key }, { it.value.encode() }).toMutableMap())
                    val saveEventually = parseSettings.saveEventually()
                    if (saveEventually != null) {
                        TaskUtils.observeTask(saveEventually)
                    }
                }
                return kotlin.Unit
            }
            22 -> {
                val viewModel = target as AddDeviceViewModel
                val id = value as String
                if (p as Boolean) {
                    viewModel.dialogRepo.launchWithLoading(viewModel.viewModelScope, "强制退出中...",
                        ViewModelTask(viewModel, id, null, 9))
                }
                return kotlin.Unit
            }
            23 -> {
                val viewModel = target as InviteViewModel
                val controller = value as NavHostController
                val code = p as String
                viewModel.viewModelScope.launch(
                    block = EditInviteCodeTask(viewModel, code, controller, null))
                return kotlin.Unit
            }
            24 -> {
                val state = target as MutableState<IntSize>
                val scaleState = value as MutableFloatState
                val size = p as IntSize
                // Width comes through ColorPickerWidgets.imageSize(state) but height is read from
                // state directly. The division is on floats, so a zero dimension yields Infinity
                // or NaN instead of throwing, and NaN falls through to 4.
                val max = Math.max(
                    size.width.toFloat() / (ColorPickerWidgets.imageSize(state).width).toFloat(),
                    size.height.toFloat() / (state.value.height).toFloat())
                // The scale never drops below 4. A 800x600 size over a 100x100 image gives ratios
                // 8 and 6, so max 8 and scale 11. A max of 2 gives 4, so the value jumps from 4 to
                // above 7 once the ratio passes 4.
                scaleState.floatValue = if (max > 4.0F) 3 + max else 4.0F
                return kotlin.Unit
            }
            25 -> {
                val view = target as View
                val listener = value as ViewTreeObserver.OnWindowFocusChangeListener
                // The listener is registered immediately, and the returned handle receives the
                // same view and listener.
                view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
                return DisposeHandle(4, view, listener)
            }
            26 -> {
                val activity = target as Activity
                val state = value as MutableState<Boolean>
                val sharedPreferences = activity.getSharedPreferences("zalneBex", 0)
                val editor = sharedPreferences.edit()
                editor.putBoolean("isClipboardAgreed", true)
                // apply() writes asynchronously, so state turns true before the preference is on
                // disk.
                editor.apply()
                state.value = true
                return kotlin.Unit
            }
            27 -> {
                val controller = target as NavHostController
                val route = value as String
                if (p as Boolean) {
                    Navigator.navigate(controller, route, null)
                }
                return kotlin.Unit
            }
            28 -> {
                val loader = target as LazyLoader
                val scope = value as CoroutineScope
                p as Offset
                // p must be an Offset even though it is unused. Work starts only when the loader
                // is enabled.
                if (loader.isEnabled()) {
                    scope.launch(block = FolderWatcher(loader, null, 1))
                }
                return kotlin.Unit
            }
            else -> {
                val controller = target as ScrollTopController
                val scope = value as CoroutineScope
                p as Offset
                // Launches only while the controller reports itself visible.
                if (controller.uiState.isVisible.value as Boolean) {
                    scope.launch(block = LoadingContinuation(controller, null, 1))
                }
                return kotlin.Unit
            }
        }
    }
}
