package app.actions

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import app.ads2.AdHelper
import app.overlay.FloatingWindow
import app.publish.PublishViewModel3
import app.publish2.AccountRepository
import app.publish2.DialogController
import app.publish2.ProfitRepository
import app.publish2.PublishRepository
import app.ui.compose.ScreenViewModel
import app.ui.others.AccountViewModel
import app.ui.widgets.RecognizeDownloader
import app.util.ActivityLauncher
import app.util.PagedLoader
import app.util.PermissionUtils
import app.editor.ScriptEditorViewModel
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.evdanix.app.zalnebex.data.model.PublishInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import picker.NodePicker

/*
 * The names SuspendTask's blocks use for members the app's classes carry under other names.
 */

/** Kind 4: the market tab's publish repository. */
val ScreenViewModel.publishRepository: PublishRepository get() = publishRepo

/** Kinds 4, 9, 11: the confirmed "remove from favourites" of a publish. */
suspend fun PublishRepository.handlePublish(info: PublishInfo) = unfavoritePublish(info)

/** The dialog queue a block reports through. */
val PublishViewModel3.messenger: DialogController get() = dialogRepository
val AccountViewModel.messenger: DialogController get() = dialogRepository
val RecognizeDownloader.messenger: DialogController get() = dialogRepo

fun DialogController.toast(text: String, long: Boolean) = showToast(text, long)

/** Kind 7: title, description line and link of the share text. */
fun PublishViewModel3.shareLines(info: PublishInfo): Array<String> = shareTexts(info)

/** Kind 12: unlinks a sign-in platform ("telephone") from the account. */
suspend fun AccountRepository.unbind(platform: String) = unlinkPlatform(platform)

/** The app's shared launcher. */
val ActivityLauncher.Companion.launcher: ActivityLauncher get() = ActivityLauncher.instance

/** Starts [intent] for a result and suspends until it comes back. */
suspend fun ActivityLauncher.launchForResult(intent: Intent): app.publish2.RepoResult<*> =
    launchAndAwait(intent) as app.publish2.RepoResult<*>

/** Kind 17: the total profit of the signed-in user. */
val ProfitRepository.profit get() = profitState

/** Kind 17: the recent-profit pages. */
val ProfitRepository.loader get() = recentProfitsCache

/** Kind 17: reloads the total profit (throttled unless marked for refresh). */
suspend fun ProfitRepository.refresh() = refreshTotalProfit()

/** Drops the loaded pages, so the list loads again from its first page. */
suspend fun <T> PagedLoader<T>.load() = reset()

/** Kind 20: camera and image access, both needed to scan a script's code. */
fun PermissionUtils.hasScanPermissions(context: Context): Boolean = with(this) { context.hasMediaPermissions() }

/*
 * Kind 21: a downloadable module of RecognizeDownloader (AdHelper's download constructor keeps
 * name, url, target folder, zip path, ready flag and progress in its shared fields).
 */
val AdHelper.progressState: Any? get() = progress
fun AdHelper.setProgress(value: Float) = updateProgress(value)
val AdHelper.url: Any? get() = mTTBottomAdNative
val AdHelper.zipPath: Any? get() = vaidCache
val AdHelper.targetDir: Any? get() = mScreenSize
val AdHelper.title: Any? get() = mContext
val AdHelper.doneState: Any? get() = isAdOpen

/*
 * Kinds 22, 24, 29: window visibility. FloatingWindow's own names are swapped: hideSuspend adds
 * the view and showSuspend removes it.
 */
suspend fun FloatingWindow.show() = hideSuspend()
suspend fun FloatingWindow.hide() = showSuspend()

/** Lets touches reach the window, or with false lets them pass through it. */
suspend fun FloatingWindow.setInteractive(interactive: Boolean) {
    val view = composeView ?: return
    val params = view.layoutParams as? WindowManager.LayoutParams ?: return
    val flags = if (interactive) params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
    else params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    if (flags == params.flags) return
    params.flags = flags
    withContext(Dispatchers.Main) {
        if (view.parent != null) windowManager.updateViewLayout(view, params)
    }
}

/** Kind 25: the editor's floating window. */
val ScriptEditorViewModel.window: FloatingWindow get() = holder

/** Kind 26: the recording of the editor's 录制子节点. */
val ScriptEditorViewModel.overlay: NodePicker.Overlay get() = NodePicker.Overlay(this)
