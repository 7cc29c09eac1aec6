/*
 * Runs one of twelve suspend blocks, chosen by the integer id given at construction, plus a
 * fallback block for any other id, with four untyped argument slots whose meaning depends on the
 * block. A caller builds an instance with the id and slot values and passes it wherever a suspend
 * (Any?) -> Unit is expected; invoke then casts the slots and the single parameter to the types
 * that block needs. The parameter carries the block's live input, such as a coroutine scope, an
 * emitted value, a channel result or a sharing command. Blocks 10 and 11 work together: block 11
 * creates a block 10 instance for each command it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.publish

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavHostController
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseSession
import com.parse.ParseUser
import bolts.Task
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.ControllerLocal
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.parse.ParseLocalSettings
import com.evdanix.app.zalnebex.data.parse.ParseUserSettings
import com.evdanix.app.zalnebex.data.parse.asController
import com.evdanix.app.zalnebex.data.parse.asControllerItem
import com.evdanix.app.zalnebex.data.parse.asUserSettings
import com.evdanix.app.zalnebex.data.parse.from
import com.evdanix.app.zalnebex.services.ClickerService
import app.async.AsyncUtils
import app.login.AccountActionCoroutine
import app.callbacks.ParseSaveTask
import app.clicker.control.ServiceController
import app.core.Dialogs
import app.publish2.LocalSettingsStore
import app.core.SessionCallback
import app.publish2.UserSettingsHolder
import app.core.UserSettingsQuery
import app.ui.ResumeCallback
import app.editor.edit.EditComponentDialog
import app.ui.others.AccountViewModel
import ui.controller.OverlayView
import app.ui.others.ToastUtils
import ui.vip.AddDeviceViewModel
import app.util.AndroidUtils
import app.util.LogWriter
import app.util.PermissionUtils
import app.util.ShareLambda
import app.util.TaskDelay
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update

/**
 * Suspend block selected by [id]; the meaning of the argument slots depends on the block.
 */
class CoroutineTask(
    private val id: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?
) : suspend (Any?) -> Unit {

    /** Suspend-lambda forms of the call sites: slots first, then the (always null) completion, then the id. */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: kotlin.coroutines.Continuation<*>?, id: Int) :
        this(id, null, arg1, arg2, arg3)
    /**
     * Fills all four slots, where the shorter form leaves arg0 null; the completion argument is
     * ignored in both forms.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, completion: kotlin.coroutines.Continuation<*>?, id: Int) :
        this(id, arg0, arg1, arg2, arg3)

    /** Block 8: moves the record panel to the saved controller position. */
    internal constructor(service: ClickerService, settings: LocalSettingsStore, controller: app.clicker.control.ServiceController) :
        this(8, null, service, settings, controller)

    /**
     * The parameter is the coroutine scope in block 1, the folder list in 2, the user in 3, the
     * saved controller position in 6 and 8, a channel result in 9 and a sharing command in 10; the
     * other blocks ignore it.
     */
    override suspend fun invoke(param: Any?) {
        // Each cast inside a branch throws ClassCastException if the slots were filled for a
        // different id.
        when (id) {
            0 -> {
                val route = arg2 as String
                val viewModel = arg1 as PublishViewModel3
                // The publish-enabled flag is refreshed before any navigation, so the opened route
                // already sees the current value.
                viewModel.publishEnabled.value = viewModel.loadPublishEnabled()
                // A route that is empty or only whitespace skips navigation.
                if (!route.isBlank()) {
                    viewModel.openRoute(route, arg3 as NavHostController)
                }
                val info = PublishInfoStore.current()
                val expired: Boolean? = if (info?.user != null) {
                    val expireAt = PublishInfoStore.current()!!.user!!.expireAt
                    // Expired is true once expireAt is at or before the clock, e.g. expireAt 1000
                    // and now 1500 give -500, so true. It is null when there is no user or no
                    // expiry.
                    if (expireAt != null) expireAt.time - viewModel.clock.now() <= 0L else null
                } else {
                    null
                }
                viewModel.publishExpired.value = expired
                // Publish data is loaded only while a current publish info exists, using its id.
                PublishInfoStore.current()?.let { viewModel.loadPublish(it.id) }
            }
            1 -> {
                val account = arg2 as AccountViewModel
                val activity = arg1 as Activity
                val scope = param as CoroutineScope
                // Without media permission, the user must first accept an explanatory dialog.
                if (!PermissionUtils.hasMediaPermission(activity)) {
                    // Ask the user before requesting camera and album permissions.
                    val granted = suspendCoroutine<Boolean> { continuation ->
                        Dialogs.showConfirm(
                            account.dialogs, "\u6743\u9650\u7533\u8bf7",
                            "\u6211\u4eec\u9700\u8981\u8c03\u7528\u60a8\u7684\u76f8\u673a\u6743\u9650\u548c\u8bfb\u53d6\u76f8\u518c\u6743\u9650\uff0c\u7528\u4ee5\u83b7\u53d6\u5934\u50cf\uff0c\u8bf7\u60a8\u6388\u4e88\uff01",
                            null, null, false, ResumeCallback(continuation as kotlin.coroutines.Continuation<Any?>, 1), 252
                        )
                    }
                    // If the dialog resumes with false, the account action is never launched.
                    if (!granted) {
                        return
                    }
                }
                // The account action runs in the caller's scope, and arg3 is passed through as a
                // nullable Boolean.
                Dialogs.launch(account.dialogs, scope, AccountActionCoroutine(activity, arg3 as Boolean?, account, null, 4))
            }
            2 -> {
                val store = arg3 as LocalSettingsStore
                val folders = param as List<Folder>?
                val user = ParseUser.getCurrentUser()
                // With no logged-in user, every setting goes back to its default and the
                // default-folder selection below is skipped.
                if (user == null) {
                    // Logged out: reset every local setting to its default.
                    store.localSettings = null
                    store.controller.update { ControllerLocal() }
                    store.controllerItems.update { ControllerItemsLocal() }
                    store.scriptId.update { null }
                    store.folderId.update { null }
                    store.recommendOpen.update { true }
                    store.clockLocal.update { emptyMap() }
                    // The defaults are: controller and item lists in their empty form, no script
                    // or folder, recommendations open, no clock entries, and performance and log
                    // level 0.
                    store.performance.update { 0 }
                    store.logLevel.update { 0 }
                    return
                }
                // Looks up the first settings object pinned for this user in the Parse local
                // datastore, not on the server.
                val firstInBackground = ParseQuery(ParseLocalSettings::class.java)
                    .whereEqualTo("user", user).fromLocalDatastore().firstInBackground
                // The query task is wrapped in a TaskDelay with the value 10000 and awaited
                // through AndroidUtils.withIo. Its result is read directly on the next line.
                val task = AndroidUtils.withIo(TaskDelay(10000L, firstInBackground, null)) as Task<*>
                // The result is null when no local settings are pinned for this user.
                val result = task.result as ParseLocalSettings?
                if (result != null) {
                    store.controller.update { result.asController }
                    store.controllerItems.update { result.asControllerItem }
                    store.scriptId.update { result.scriptId }
                    store.folderId.update { result.folderId }
                    store.recommendOpen.update { result.recommendOpen }
                    store.clockLocal.update { result.clockLocal?.toMap() ?: emptyMap() }
                    store.performance.update { result.performance }
                    store.logLevel.update { result.logLevel }
                    // The log level is also pushed to the global LogWriter, so logging follows the
                    // stored level right away.
                    LogWriter.logLevel = result.logLevel
                }
                store.localSettings = result
                // With no stored object, a new one is built with an ACL owned by the user. It is
                // filled from whatever the flows hold now, which are the defaults or earlier
                // values, and pinned so the next load finds it. If from returns null, nothing is
                // pinned.
                if (store.localSettings == null) {
                    val settings = ParseLocalSettings()
                    settings.acl = ParseACL(user)
                    settings.user = user
                    store.localSettings = settings
                    settings.from(
                        store.controller.value, store.controllerItems.value, store.scriptId.value,
                        store.folderId.value, store.recommendOpen.value, store.clockLocal.value,
                        store.performance.value, store.logLevel.value
                    )?.pin("pn_local_settings")
                }
                // A folder is chosen automatically only when none is selected, and only the first
                // folder flagged as default. A null list or a list with no default leaves the
                // selection empty.
                if (store.folderSelection.state.value == null) {
                    val folder = folders?.firstOrNull { it.isDefault }
                    if (folder != null) {
                        store.selectFolder(folder.id)
                    }
                }
            }
            3 -> {
                val holder = arg3 as UserSettingsHolder
                // A null user resets the settings to defaults and leaves objectId unchanged.
                val user = param as User?
                if (user == null) {
                    holder.settings.update { UserSettings() }
                    return
                }
                // A pointer to the user is built from its id without fetching, so it can serve
                // both in the query and as the owner of new settings.
                val parseUser = ParseObject.createWithoutData(ParseUser::class.java, user.id)
                val settings = AsyncUtils.runSuspend(0L, UserSettingsQuery(parseUser, null, 1)) as ParseUserSettings?
                if (settings != null) {
                    holder.objectId = settings.objectId
                    holder.settings.update { settings.asUserSettings }
                    return
                }
                // No remote settings yet: create them from the current values.
                val newSettings = ParseUserSettings()
                newSettings.acl = ParseACL(parseUser)
                newSettings.user = parseUser
                val saved = newSettings.from(holder.settings.value)
                AsyncUtils.runSuspend(0L, ParseSaveTask(saved, null, 8))
                // objectId is read only after the save finishes, because Parse assigns it on the
                // first save. The saved object is then pinned locally.
                holder.objectId = saved.objectId
                saved.pin("PIN_USER_SETTINGS")
            }
            4 -> {
                val intState = arg2 as MutableIntState
                val viewModel = arg1 as AddDeviceViewModel
                val count = viewModel.repository.fetchDeviceCount().data as Int?
                intState.intValue = count ?: 0
                // The session is fetched in the background, and the callback receives the
                // MutableState from arg3.
                ParseSession.getCurrentSessionInBackground(SessionCallback(arg3 as MutableState<*>, 1))
            }
            5 -> {
                // The slots here are arg0 title, arg1 summary, arg2 image path and arg3 target
                // URL.
                val imagePath = arg2 as String
                val file = File(imagePath)
                // Write the app icon to the share image path when it is missing.
                if (!file.exists()) {
                    try {
                        val context: Context? = AndroidUtils.activityRef?.get()
                        val bitmap = BitmapFactory.decodeResource(context!!.resources, 2131165367)
                        val stream = FileOutputStream(file)
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        // Only IOException is caught around the write.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                val bundle = Bundle()
                bundle.putInt("req_type", 1)
                bundle.putString("title", arg0 as String?)
                bundle.putString("summary", arg1 as String?)
                bundle.putString("targetUrl", arg3 as String?)
                bundle.putString("imageLocalUrl", imagePath)
                val context: Context? = AndroidUtils.activityRef?.get()
                bundle.putString("appName", context!!.getString(2131820579))
                // The share call is handed to the main thread with the bundle built above.
                AndroidUtils.withMain(ShareLambda(bundle, null, 1))
            }
            6 -> {
                val overlay = arg3 as OverlayView
                val params = overlay.windowParams
                val local = param as ControllerLocal
                // The stored position is applied only when both coordinates are non-negative.
                // Otherwise a default is saved at x 0 and half the overlay height, e.g. height
                // 1921 gives y 960 by integer division.
                if (local.x >= 0 && local.y >= 0) {
                    params.x = local.x
                    params.y = local.y
                    overlay.updateLayout()
                } else {
                    val value = (arg1 as ClickerService).overlayUi().status.state.value as ServiceUIStatus
                    (arg2 as LocalSettingsStore).savePosition(0, value.size.height / 2)
                }
            }
            7 -> {
                val dialog = arg1 as EditComponentDialog
                val group = dialog.groupName()
                val name = dialog.descriptionState.value // create: the name, then the description
                val component = dialog.component
                // With an existing component, all of its parts and its favourite flag are copied
                // into the new one.
                val created = if (component != null) {
                    dialog.repository.create(
                        group, name, component.node, component.variants, component.exports,
                        component.outputs, component.markers, component.images, component.isFav
                    )
                } else {
                    null
                }
                // When created is null, an empty component is created that keeps only the group,
                // the name and the dialog's favourite flag.
                val result = created ?: dialog.repository.create(
                    group, name, "", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), dialog.favorite
                )
                // On failure a toast shows the repository's message. On success the new item's
                // data is passed to the callback in arg3, and data must be non-null here.
                if (!result.success) {
                    ToastUtils.showMessage(dialog, "\u65b0\u5efa\u7ec4\u4ef6\u5931\u8d25: " + result.message)
                } else {
                    (arg3 as (Any) -> Unit).invoke(result.data!!)
                }
            }
            8 -> {
                val controller = arg3 as ServiceController
                val params = controller.windowParams
                val local = param as ControllerLocal
                // Same position rule as block 6, applied to the service controller's window.
                if (local.x >= 0 && local.y >= 0) {
                    params.x = local.x
                    params.y = local.y
                    controller.updateLayout()
                } else {
                    val value = (arg1 as ClickerService).overlayUi().status.state.value as ServiceUIStatus
                    (arg2 as LocalSettingsStore).savePosition(0, value.size.height / 2)
                }
            }
            9 -> {
                // Remembers the latest value; once the channel closes, emits it and marks the flow done.
                val result = param as ChannelResult<Any?>
                val lastValue = arg2 as Ref.ObjectRef<Any?>
                // Each successful receive only overwrites the stored value, so only the last one
                // survives. For example, receiving a and then b leaves b.
                if (!result.isFailure) {
                    lastValue.element = result.getOrThrow()
                    return
                }
                // A channel closed with an exception rethrows it. A normal close emits the stored
                // value once.
                result.exceptionOrNull()?.let { throw it }
                val last = lastValue.element
                // A null element means nothing was received, so nothing is emitted. The NULL
                // marker stands for a real null value.
                if (last != null) {
                    (arg3 as FlowCollector<Any?>).emit(if (last === NULL) null else last)
                }
                // DONE marks the flow as finished for the code that reads this ref.
                lastValue.element = DONE
            }
            10 -> {
                val shared = arg2 as MutableSharedFlow<Any?>
                // Each command runs under collectLatest from block 11, so a new command cancels
                // the current one. This is why STOP only needs to do nothing: it still ends a
                // running START collection.
                when (param as SharingCommand) {
                    SharingCommand.START -> (arg1 as Flow<Any?>).collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // Resetting empties the replay cache when no initial value exists.
                        // Otherwise arg3, the initial value, is emitted again so new subscribers
                        // see it.
                        if (arg3 === NO_VALUE) shared.resetReplayCache() else shared.tryEmit(arg3)
                    }
                }
            }
            11 -> {
                // Starts sharing the upstream according to the sharing policy.
                val upstream = arg1 as Flow<Any?>
                val shared = arg2 as MutableSharedFlow<Any?>
                val started = arg0 as SharingStarted
                when {
                    // Eagerly collects at once and never stops.
                    started === SharingStarted.Eagerly -> upstream.collect(shared)
                    started === SharingStarted.Lazily -> {
                        // Lazily suspends until the first subscriber appears and then keeps
                        // collecting even after subscribers leave.
                        shared.subscriptionCount.first { it > 0 }
                        upstream.collect(shared)
                    }
                    else -> started.command(shared.subscriptionCount).distinctUntilChanged()
                        .collectLatest(CoroutineTask(10, null, upstream, shared, arg3))
                }
            }
            else -> {
                // For any other id, arg0 is called with two Offsets, each rebuilt from the packed
                // long in its ref, and with the long in arg3.
                val block = arg0 as suspend (Offset, Offset, Long) -> Any?
                block(
                    Offset((arg1 as Ref.LongRef).element),
                    Offset((arg2 as Ref.LongRef).element),
                    (arg3 as Ref.LongRef).element
                )
            }
        }
    }
}
