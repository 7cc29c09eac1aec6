/*
 * Runs one of many short suspend blocks, picked by an integer kind, each of which casts the two
 * stored values (or the value passed in at call time) to its own types and drives a view model,
 * repository, floating window or dialog. Callers build a SuspendTask with a kind and the objects
 * it needs, then invoke it from a coroutine; invoke first decides which value is the subject, then
 * branches on the kind. The only state kept between construction and invocation is the two
 * constructor values, the kind and an index used by the colour-selection block. Several blocks
 * suspend for a long time, such as those collecting flows or awaiting a picked node, so the
 * calling coroutine stays busy until they return.
 */
package app.actions

import app.ui.others.AccountViewModel
import account.PairTransform
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.core.app.ActivityCompat
import androidx.navigation.NavHostController
import capture.ScreenCapture
import com.parse.ParseUser
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.data.model.EditorStatus
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.services.ClickerService
import com.yzq.zxinglibrary.android.CaptureActivity
import controller.ControllerWindow
import app.editor.edit.SelectColor
import app.editor.edit.SelectImageDialog
import engine.ScriptRunner
import floating.EmptyWindow
import folder.FolderActions
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.zip.ZipFile
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.widgets.ImportScriptTask
import manage.FolderEditor
import app.ui.widgets.ImportDialog
import app.ui.widgets.RecognizeDownloader
import manage.showConfirm
import manage.showToast
import navigation.NavigationHandler
import nodes.NodeEditorPanel
import picker.NodePicker
import profile.ProfileViewModel
import profile.UserPublishViewModel
import app.publish.CoroutineTask
import app.publish.PublishViewModel3
import app.publish.UserProfileViewModel
import app.publish2.AppStateHolder
import repository.AppStatusStore
import repository.DownloadProgress
import app.publish2.PayOrderRepository
import repository.ProfitRepository
import app.publish2.RepoResult
import repository.StateCollector
import repository.StatusWatcher
import repository.UserRepository
import result.RepoResults
import app.ui.compose.ScreenViewModel
import state.TaskHolder
import upload.ImageUploadBlock
import app.util.ActivityLauncher
import util.DialogActions
import util.DownloadBlock
import util.IoTasks
import util.Logger
import app.util.PermissionUtils
import util.UploadMode
import vip.VipOrder
import ui.vip.VipViewModel

/**
 * Coroutine blocks started from screens, repositories and services.
 * [kind] selects the block; [subject] and [target] hold what it works on.
 */
class SuspendTask(
    private val subject: Any?,
    private val target: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Read only by kind 27; it stays 0 unless the SelectColor constructor sets it.
     */
    private var index: Int = 0

    /**
     * Leaves the subject null, so a block built this way gets its subject from the invoke argument
     * when its kind takes it from there, and casts null otherwise.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** Suspend-lambda forms: the completion slot is always null at the call sites. */
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(null, target, kind)
    /**
     * The continuation argument is dropped and only subject, target and kind are kept.
     */
    constructor(subject: Any?, target: Any?, completion: Continuation<*>?, kind: Int) : this(subject, target, kind)

    /**
     * Fixes the kind at 27, storing the pager as subject and the focus requester as target, then
     * records which colour index this task belongs to.
     */
    constructor(pager: SelectColor, index: Int, requester: FocusRequester) : this(pager, requester, 27) {
        this.index = index
    }

    /**
     * The return value is always Unit. Any failure is reported inside the block and not returned,
     * except for exceptions a block does not catch, such as a failed cast, which pass to the
     * caller.
     */
    override suspend fun invoke(input: Any?) {
        // Some blocks receive their subject as the argument instead of at construction
        val subject = when (kind) {
            // The listed kinds are the ones that take their subject as the call argument. Every
            // other kind from 0 to 28 uses the value given at construction. Kinds outside 0..28
            // reach the EmptyWindow branch with the call argument as subject.
            2, 14, 16, 17, 22, 24, 25 -> input
            in 0..28 -> this.subject
            else -> input
        }
        // Kinds 1 and 2 (Coil image-request lambdas that R8 merged into this class) are left out.
        when (kind) {
            0 -> {
                // The session carries the runner, its listener, the app status and the host used
                // to show the error notice.
                val session = subject as ScriptRunSession
                val appStatus = session.appStatus
                val runner = session.runner
                // The listener is attached before run so it sees the whole run. With a null
                // runner, run is skipped through the safe call.
                if (runner != null) {
                    runner.listeners.add(session.listener)
                }
                // Runs are delayed 150 ms when the editor is open; no other state changes the
                // delay.
                if (appStatus.serviceUiStatus.value.isEditorOpen) {
                    delay(150L)
                }
                // A thrown error is handled only while the script status still says running.
                // Otherwise it is swallowed without logging.
                try {
                    session.runner?.run()
                } catch (e: Throwable) {
                    // Marks the session stopped, stops and drops the runner, then shows the
                    // notice, so a later start does not reuse the failed runner.
                    if (appStatus.scriptStatus.value.isScriptRunning) {
                        session.running = false
                        try {
                            session.runner?.stop()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                        session.runner = null
                        ScriptErrorNotice(session.host, e).show(null, true)
                        // The script name for the log comes from the target, not from the
                        // session's runner, which is already null here.
                        val failedRunner = target as ScriptRunner
                        // Logs only when logging is on and the level is at least 1. Newlines in
                        // the message are replaced so the entry stays on one line.
                        if (Logger.enabled && 1 <= Logger.level) {
                            val name = failedRunner.script.name
                            val message = e.message
                            Logger.log(
                                1, name, "",
                                "\u203c\ufe0f\u8fd0\u884c\u9519\u8bef\uff1a${message?.replace('\n', '\u2199')}",
                                false
                            )
                        }
                        e.printStackTrace()
                    }
                }
                Unit
            }
            3 -> {
                (subject as NavigationHandler).navigateOnStart(target as NavHostController)
                Unit
            }
            4 -> {
                (subject as ScreenViewModel).publishRepository.handlePublish(target as PublishInfo)
                Unit
            }
            // Awaits the follow call and marks the profile as followed only on success, showing a
            // toast either way.
            5 -> {
                val viewModel = subject as UserProfileViewModel
                val result = viewModel.followRepository.follow(target as UserInfo) as RepoResult<*>
                if (!result.success) {
                    viewModel.messenger.toast("\u5173\u6ce8\u5931\u8d25\uff1a${result.message}", true)
                } else {
                    viewModel.followed.value = true
                    viewModel.messenger.toast("\u5173\u6ce8\u6210\u529f", true)
                }
                Unit
            }
            6 -> {
                // Deletes in the view model's scope and toasts a failure.
                (subject as PublishViewModel3).deleteComment(target as PublishComment)
                Unit
            }
            // shareLines must return at least three entries, since indexes 0 to 2 are read. They
            // are joined with newlines into one text extra.
            7 -> {
                val lines = (subject as PublishViewModel3).shareLines(target as PublishInfo)
                val text = "${lines[0]}\n${lines[1]}\n${lines[2]}"
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", text)
                val chooser = Intent.createChooser(intent, "\u5206\u4eab\u5230")
                // The chooser is started through the shared launcher; its result is not read.
                ActivityLauncher.launcher.launchForResult(chooser)
                Unit
            }
            // Loads the profile first and then stores the status computed by checkStatus into the
            // observable status.
            8 -> {
                val viewModel = target as UserProfileViewModel
                viewModel.load()
                val status = viewModel.checkStatus()
                viewModel.status.value = status
                Unit
            }
            9 -> {
                (subject as UserProfileViewModel).publishRepository.handlePublish(target as PublishInfo)
                Unit
            }
            // Unlike kind 5, the follow result is ignored and nothing is shown.
            10 -> {
                (subject as ProfileViewModel).followRepository.follow(target as UserInfo)
                Unit
            }
            11 -> {
                (subject as UserPublishViewModel).publishRepository.handlePublish(target as PublishInfo)
                Unit
            }
            12 -> {
                // Unbinds the telephone binding and toasts success, or failure with the
                // repository's message appended.
                val viewModel = target as AccountViewModel
                val result = viewModel.userRepository.unbind("telephone")
                val text = if (result.success) "\u624b\u673a\u53f7\u89e3\u7ed1\u6210\u529f"
                else "\u624b\u673a\u53f7\u89e3\u7ed1\u5931\u8d25,${result.message}"
                viewModel.messenger.toast(text, true)
                Unit
            }
            // collectLatest suspends until the user flow completes, so this block runs as long as
            // the flow does, handing each value to an ActionCollector bound to the status store.
            13 -> {
                (subject as UserRepository).userFlow.collectLatest(ActionCollector(target as AppStatusStore, null, 3))
                Unit
            }
            // The scope arrives as the invoke argument, and the watcher supplies the store status
            // flow and the config flow that are paired.
            14 -> {
                val scope = subject as CoroutineScope
                val watcher = target as StatusWatcher
                val first = watcher.store.status
                val second = watcher.config
                // The same transform builds both the initial value and every combined update, so
                // the state never holds a value of another shape.
                val transform = PairTransform(9)
                // Keeps the pair combined as a state, starting from the current values
                val combined = combine(first, second) { a, b -> transform(a, b) }
                    .stateIn(scope, SharingStarted.Eagerly, transform(first.value, second.value))
                // Eager sharing starts the combined flow in the given scope at once, and this
                // collector then follows it until the scope ends.
                combined.collectLatest(StateCollector(2, 0, null))
                Unit
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                (subject as Flow<Any?>).collectLatest(CoroutineTask(null, null, target as app.publish2.LocalSettingsStore, null, 2))
                Unit
            }
            // With a null key the pay-order loader reloads; a non-null key does nothing.
            16 -> {
                val key = subject as String?
                if (key == null) {
                    (target as PayOrderRepository).loader.load()
                }
                Unit
            }
            // With a key, the static needsRefresh flag is set before refresh runs. Without one,
            // the cached profit is cleared before the loader reloads, so old data is not shown
            // during the load.
            17 -> {
                val repository = target as ProfitRepository
                val key = subject as String?
                if (key != null) {
                    ProfitRepository.needsRefresh = true
                    repository.refresh()
                } else {
                    repository.profit.update { null }
                    repository.loader.load()
                }
                Unit
            }
            // Loaded items are appended to the existing list, not replacing it, and a null load
            // adds nothing.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val items = target as SnapshotStateList<Any?>
                val loaded = (subject as VipViewModel).loadItems()
                if (loaded != null) {
                    items.addAll(loaded)
                }
                // Sorting is skipped for zero or one items, since such a list has nothing to
                // reorder.
                if (items.size > 1) {
                    items.sortWith(VipOrder(0))
                }
                Unit
            }
            19 -> {
                val folderEditor = subject as FolderEditor
                // The folder must be set, because the non-null assertion throws otherwise.
                val result = folderEditor.scriptRepo.countScriptsInFolder(folderEditor.folder!!.id)
                // A null count is treated as 0. Any positive count blocks deletion with a toast,
                // and an empty folder leads to a confirm dialog whose action holds the editor and
                // the scope.
                if (result.success) {
                    val count = result.data as Int?
                    if ((count ?: 0) > 0) {
                        folderEditor.showToast(
                            "\u8be5\u5206\u7c7b\u4e2d\u5305\u542b\u6709\u811a\u672c\uff0c\u8bf7\u5148\u79fb\u9664\u811a\u672c"
                        )
                    } else {
                        val scope = target as CoroutineScope
                        folderEditor.showConfirm(
                            "\u5220\u9664\u5206\u7c7b",
                            "\u60a8\u786e\u5b9a\u8981\u5220\u9664\u8be5\u5206\u7c7b\u5417\uff1f",
                            "\u786e\u5b9a\u5220\u9664", FolderActions(6, folderEditor, scope)
                        )
                    }
                } else {
                    // A failed count query shows the repository message, or a fallback text when
                    // it is null.
                    folderEditor.showToast(result.message ?: "\u5220\u9664\u51fa\u9519")
                }
                Unit
            }
            // Permissions are checked twice: once before an explanation dialog and again after it,
            // because the user may accept the dialog without granting anything.
            20 -> {
                val activity = subject as Activity
                val dialog = target as ImportDialog
                val messenger = dialog.messenger
                // suspendCoroutine parks the block until the confirm callback resumes it with the
                // user's choice. Declining ends the block without requesting permissions.
                if (!PermissionUtils.hasScanPermissions(activity)) {
                    // Explain why the permissions are needed before asking for them
                    val granted = suspendCoroutine<Boolean> { continuation ->
                        dialog.messenger.confirm(
                            "\u6743\u9650\u7533\u8bf7",
                            "\u6211\u4eec\u9700\u8981\u8c03\u7528\u60a8\u7684\u76f8\u673a\u6743\u9650\u548c\u8bfb\u53d6\u76f8\u518c\u6743\u9650\uff0c\u7528\u4ee5\u626b\u7801\u5bfc\u5165\u811a\u672c\uff0c\u8bf7\u60a8\u6388\u4e88\uff01",
                            null, null, false
                        ) { accepted: Boolean -> continuation.resume(accepted) }
                    }
                    if (!granted) {
                        return Unit
                    }
                }
                // If permissions are still missing, the system request is made with code 100 and a
                // failure result is built, so the toast below explains what is needed. Scanning
                // waits until a later attempt.
                val result: RepoResult<*> = if (!PermissionUtils.hasScanPermissions(activity)) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf("android.permission.CAMERA", PermissionUtils.storagePermission), 100
                    )
                    RepoResults.failure(-1, "\u8bf7\u5148\u6388\u4e88\u76f8\u673a\u548c\u8bfb\u53d6\u76f8\u518c\u6743\u9650")
                } else {
                    // The scanner activity gets a ZxingConfig with two flags cleared. Its launch
                    // result is treated as a RepoResult whose data is the returned Intent.
                    val intent = Intent(activity, CaptureActivity::class.java)
                    val config = com.yzq.zxinglibrary.bean.ZxingConfig()
                    config.a = false
                    config.b = false
                    intent.putExtra("zxingConfig", config)
                    ActivityLauncher.launcher.launchForResult(intent)
                }
                if (!result.success) {
                    messenger.toast(result.message ?: "\u626b\u63cf\u5931\u8d25", true)
                } else {
                    // A null Intent or a missing codedContent extra leaves content null, which
                    // leads to the not-found toast.
                    val data = result.data as Intent?
                    val content = data?.getStringExtra("codedContent")
                    val path = content?.let { Uri.parse(it).path }
                    if (!content.isNullOrEmpty() && !path.isNullOrEmpty() && path.contains("/script/")) {
                        // Takes the text after the last "/script/" in the path. For
                        // "/a/script/123" the split gives ["/a", "123"], so the id is "123".
                        val scriptId = path.split("/script/").last()
                        // The import runs in a new IO coroutine, so this block returns without
                        // waiting for it.
                        CoroutineScope(Dispatchers.IO).launch { ImportScriptTask(dialog, scriptId)() }
                    } else {
                        messenger.toast("\u672a\u68c0\u6d4b\u5230\u811a\u672c", true)
                    }
                }
                Unit
            }
            21 -> {
                val downloader = target as RecognizeDownloader
                val messenger = downloader.messenger
                val task = subject as TaskHolder
                // A progress of 0 or more means a download is already running
                if ((task.progressState as MutableFloatState).floatValue >= 0.0f) {
                    return Unit
                }
                // Setting 0 here marks the task busy, so a second call returns at the check above
                // until progress goes back to -1.
                task.setProgress(0.0f)
                // The download runs through IoTasks with a DownloadProgress that updates the same
                // task. Its RepoResult decides between unzipping and reporting the failure.
                val result: RepoResult<*> = IoTasks.call(
                    DownloadBlock(task.url as String, task.zipPath as String, DownloadProgress(task, 9), null)
                )
                if (result.success) {
                    val zipPath = task.zipPath as String
                    val targetDir = task.targetDir as String
                    val zip = ZipFile(zipPath)
                    // A first pass over the entries sums their uncompressed sizes, so unzip
                    // progress can be measured against the total.
                    val sizes = zip.entries()
                    var total = 0L
                    while (sizes.hasMoreElements()) {
                        total = sizes.nextElement().size + total
                    }
                    val buffer = ByteArray(1024)
                    // Canonical paths remove ".." and links, so the prefix check below compares
                    // real locations. The trailing separator stops a sibling such as "dir2" from
                    // matching "dir".
                    val baseDir = File("$targetDir/").canonicalFile
                    val basePrefix = if (baseDir.path.endsWith(File.separator)) baseDir.path
                    else baseDir.path + File.separator
                    val entries = zip.entries()
                    var written = 0
                    var unzipResult: RepoResult<*>
                    while (true) {
                        if (!entries.hasMoreElements()) {
                            zip.close()
                            unzipResult = RepoResults.success(null)
                            break
                        }
                        val entry = entries.nextElement()
                        // The entry name is added to the target folder as written and then
                        // resolved, and entries whose resolved path lies outside the folder are
                        // skipped without failing the unzip.
                        val file = File("$targetDir/${entry.name}")
                        val resolved = file.canonicalFile
                        // Entries are only written inside the target folder
                        if (resolved != baseDir && !resolved.path.startsWith(basePrefix)) {
                            continue
                        }
                        // Directory entries only create folders, while file entries get their
                        // parent folders created before writing.
                        if (entry.isDirectory) {
                            file.mkdirs()
                            continue
                        }
                        if (!file.exists()) {
                            file.parentFile?.mkdirs()
                        }
                        val input = zip.getInputStream(entry)
                        var output: BufferedOutputStream? = null
                        try {
                            output = BufferedOutputStream(FileOutputStream(file))
                            // Copies in 1024-byte chunks until read returns 0 or less. Progress is
                            // updated after each chunk: with a total of 4000 and 2000 bytes
                            // written, progress is 2000/4000 × 0.25 + 0.75 = 0.875.
                            var read = input.read(buffer)
                            while (read > 0) {
                                output.write(buffer, 0, read)
                                written += read
                                read = input.read(buffer)
                                // Unzipping covers the last quarter of the progress
                                task.setProgress(written * 1.0f / total * 0.25f + 0.75f)
                            }
                        } catch (e: Exception) {
                            // A failed entry closes the zip and ends the loop with a failure
                            // result. The finally block still closes both streams.
                            e.printStackTrace()
                            zip.close()
                            unzipResult = RepoResults.failure(-1, e.message ?: "\u672a\u77e5\u9519\u8bef")
                            break
                        } finally {
                            input.close()
                            output?.close()
                        }
                    }
                    // A failed unzip resets progress to -1, so the task can be started again, and
                    // shows the failure with the task title.
                    if (!unzipResult.success) {
                        task.setProgress(-1.0f)
                        messenger.showResult(unzipResult, "\u89e3\u538b${task.title as String}\u5931\u8d25", null)
                        return Unit
                    }
                    // On success the task is marked done before progress resets, and then the
                    // downloader is told.
                    @Suppress("UNCHECKED_CAST")
                    (task.doneState as MutableState<Boolean>).value = true
                    task.setProgress(-1.0f)
                    downloader.onDownloaded()
                    return Unit
                }
                // Reached only when the download failed. Progress resets so the task is no longer
                // seen as running.
                task.setProgress(-1.0f)
                messenger.showResult(result, "\u4e0b\u8f7d${task.title as String}\u5931\u8d25", null)
                Unit
            }
            // Follows the status passed in. A closed controller hides the window; otherwise it is
            // shown and accepts touches only when no record, screenshot or gesture mode is open.
            22 -> {
                val window = target as ControllerWindow
                val status = subject as ServiceUIStatus
                if (!status.isControllerOpen) {
                    window.hide()
                    return Unit
                }
                window.show()
                val interactive = !(status.isRecordOpen || status.isScreenshotOpen || status.isGestureOpen)
                window.setInteractive(interactive)
                Unit
            }
            // The engine's executor is cast to TaskHolder and runs the given script.
            23 -> {
                val executor = (subject as ClickerService).engine().executor as TaskHolder
                executor.runScript(target as Script)
                Unit
            }
            // Same as kind 22 but keyed on the editor flag, so the window follows the editor's
            // open state.
            24 -> {
                val window = target as ControllerWindow
                val status = subject as ServiceUIStatus
                if (!status.isEditorOpen) {
                    window.hide()
                    return Unit
                }
                window.show()
                val interactive = !(status.isRecordOpen || status.isScreenshotOpen || status.isGestureOpen)
                window.setInteractive(interactive)
                Unit
            }
            // The panel window accepts touches exactly while the editor status says it is visible.
            25 -> {
                val visible = (subject as EditorStatus).isVisible
                (target as NodeEditorPanel).window.setInteractive(visible)
                Unit
            }
            // The overlay state is set before waiting, and the deferred is published through
            // NodePicker's static slot so that code elsewhere can complete it.
            26 -> {
                (subject as NodeEditorPanel).overlay.setState(true, false)
                // Waits until a node is picked
                val pending = CompletableDeferred<NodeConfig>()
                NodePicker.pending = pending
                // Suspends until the deferred is completed, then passes the picked config to the
                // callback held in the target. Nothing here sets a time limit.
                val config = pending.await()
                @Suppress("UNCHECKED_CAST")
                (target as (NodeConfig) -> Unit).invoke(config)
                Unit
            }
            // Focus moves only for the task whose index matches the pager's current index, so of
            // several such tasks only the matching one requests focus.
            27 -> {
                if ((subject as SelectColor).currentIndex.intValue == index) {
                    (target as FocusRequester).requestFocus()
                }
                Unit
            }
            28 -> {
                val dialog = target as SelectImageDialog
                // Missing capture, user or user id ends the block without a message.
                val capture = ScreenCapture.capture() ?: return Unit
                val bitmap = capture.bitmap
                val currentUser = ParseUser.getCurrentUser() ?: return Unit
                val objectId = currentUser.objectId ?: return Unit
                // The month is shifted by one because Calendar counts months from 0. The parts are
                // padded to widths 2 or 3 and joined with no separators into the file name.
                val now = Calendar.getInstance()
                val year = now.get(Calendar.YEAR)
                val month = SelectImageDialog.pad(now.get(Calendar.MONTH) + 1, 2)
                val day = SelectImageDialog.pad(now.get(Calendar.DAY_OF_MONTH), 2)
                val hour = SelectImageDialog.pad(now.get(Calendar.HOUR_OF_DAY), 2)
                val minute = SelectImageDialog.pad(now.get(Calendar.MINUTE), 2)
                val second = SelectImageDialog.pad(now.get(Calendar.SECOND), 2)
                val millis = SelectImageDialog.pad(now.get(Calendar.MILLISECOND), 3)
                // The upload path puts each user's images under a folder named by their object id,
                // so names need only be unique per user.
                val path = "$objectId/$year$month$day$hour$minute$second$millis.jpg"
                // The upload runs through IoTasks, and a failure shows an alert with the
                // repository message or a fallback.
                val result: RepoResult<*> = IoTasks.call(ImageUploadBlock(path, bitmap, UploadMode.none, null, 2))
                if (!result.success) {
                    dialog.messenger.alert(
                        "\u9519\u8bef\u63d0\u793a",
                        RepoResults.messageOr(result, "\u4fdd\u5b58\u56fe\u7247\u5931\u8d25"),
                        null, null, false, false, false, DialogActions(13)
                    )
                } else {
                    // On success the dialog is told first; then the path goes to the front of the
                    // recent list, newest first, and to the end of the saved list.
                    dialog.onImageSaved(null, path)
                    dialog.recentImages.add(0, path)
                    dialog.savedImages.add(path)
                }
                Unit
            }
            else -> {
                // Kinds not matched above land here. The empty window is shown or hidden to follow
                // the status flag.
                val window = target as EmptyWindow
                val status = subject as ServiceUIStatus
                if (status.isEmptyOpen) {
                    window.show()
                } else {
                    window.hide()
                }
                Unit
            }
        }
    }
}
