package app.actions

import app.editor.edit.SelectColor
import app.editor.edit.SelectImageDialog
import app.node.ScriptContext
import app.publish.UserProfileViewModel
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.FollowRepository
import app.publish2.PayOrderRepository
import app.publish2.RepoResult
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.data.model.Component
import engine.ScriptRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.vip.VipViewModel
import upload.ImageUploadBlock
import util.IoTasks

/*
 * More names SuspendTask's blocks use for members the app's classes carry under other names
 * (see SuspendTaskSupport.kt).
 */

/**
 * Kind 0: one run of a script. [runner] runs it and is cleared when a failed run is stopped;
 * [listener] is registered on the runner before the run starts; [host] shows the error notice;
 * [running] is cleared when the run fails.
 */
class ScriptRunSession(
    val appStatus: AppStateHolder,
    val host: DialogController,
    var runner: ScriptRunner?,
    val listener: ScriptContext.Listener,
) {
    var running: Boolean = true
}

/** Kind 0: the service UI and script states of the app. */
val AppStateHolder.serviceUiStatus get() = serviceUiFlow
val AppStateHolder.scriptStatus get() = scriptFlow

/** The dialog queue a dialog's block reports through. */
val BaseDialog.messenger: DialogController get() = dialogRepo

/** Kind 20: a yes/no question; null texts keep the dialog's own button texts. */
fun DialogController.confirm(
    title: String, content: String, confirm: String?, cancel: String?, isDanger: Boolean,
    onResult: (Boolean) -> Unit,
) = showDialog(title, content, confirm ?: "确定", cancel ?: "取消", isDanger, onResult = onResult)

/** Kind 28: a notice with the given buttons (a null cancel text shows none). */
fun DialogController.alert(
    title: String, content: String, confirm: String?, cancel: String?, isDanger: Boolean,
    showCloseButton: Boolean, dismissOnBackPress: Boolean, onResult: (Boolean) -> Unit,
) = showDialog(title, content, confirm ?: "确定", cancel, isDanger, showCloseButton, dismissOnBackPress, onResult = onResult)

/** Kind 8: loads the viewed user's counts, then whether the current user follows them. */
suspend fun UserProfileViewModel.load() = loadUserData()
suspend fun UserProfileViewModel.checkStatus() = isFollowing()
val UserProfileViewModel.status get() = followState

/** Kinds 9 and 11: the publish repository of the profile screen. */
val UserProfileViewModel.publishRepository get() = publishRepo

/** Kind 10: the follow repository of the profile screen. */
val UserProfileViewModel.followRepository: FollowRepository get() = followRepo

/** Kind 16: the pages of the pay orders. */
val PayOrderRepository.loader get() = orderPoller

/** Kind 18: the VIP goods, or null when they could not be fetched. */
suspend fun VipViewModel.loadItems() = fetchVipData()

/** Kind 27: the index of the colour being edited. */
val SelectColor.currentIndex get() = selectedIndex

/** Kind 28: left-pads a number with zeros. */
fun SelectImageDialog.Companion.pad(number: Int, length: Int) = padNumber(number, length)

/** Kind 28: the images offered for picking, and the picked ones. */
val SelectImageDialog.recentImages get() = availableImages
val SelectImageDialog.savedImages get() = selectedImages

/**
 * Kind 28: tells the editor that a screenshot was saved for [component] (null: the current one):
 * the new image first, then the ones already offered.
 */
fun SelectImageDialog.onImageSaved(component: Component?, path: String) =
    onConfirm(component, listOf(path) + availableImages)

/** Kind 28: runs an image upload on the IO dispatcher. */
suspend fun IoTasks.call(block: ImageUploadBlock): RepoResult<*> = withContext(Dispatchers.IO) { block() }

/** Kind 21: a module finished downloading; records whether both recognition modules are ready. */
fun app.ui.widgets.RecognizeDownloader.onDownloaded() = onClear()

/** Kind 5: the profile screen's dialog queue and whether the current user follows the viewed one. */
val UserProfileViewModel.messenger: DialogController get() = dialogRepo
val UserProfileViewModel.followed get() = followState
