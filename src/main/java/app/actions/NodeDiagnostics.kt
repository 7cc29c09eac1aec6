/*
 * Runs one of seventeen coroutine bodies from a single SuspendLambda class, and kind picks which
 * body runs. Each body reacts to a new value by updating app state, views or repositories. target
 * holds the object the body works on, and value holds its input. invoke asks create for a fresh
 * instance holding the given argument, then runs invokeSuspend on it straight away. For kinds 2,
 * 6, 7, 10, 11 and 14, create copies this instance's own value and ignores the argument; the other
 * kinds store the argument as the new value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.actions

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.data.model.EditorStatus
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.MarkStatus
import com.evdanix.app.zalnebex.data.model.RecordStatus
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptStatus
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.model.Version
import com.evdanix.app.zalnebex.services.ClickerService
import app.callbacks.TaskDispatcher
import app.publish.PublishViewModel2
import app.publish.currentPublishDetail
import app.publish2.AppStateHolder
import app.publish2.PublishCommentRepository
import app.publish2.ServiceCallbacks
import app.publish2.SessionState
import app.publish2.VersionChecker
import app.util.LauncherAppRepository
import app.util.MappingFunction
import app.util.GestureUtil
import app.editor.edit.SelectAppPage
import app.editor.edit.ComponentsDialog
import app.overlay2.MarkerViewModel
import app.overlay2.MarkerType
import app.screenshot.ScreenshotViewModel
import app.shortcut.EditShortCutView
import app.shortcut.ShortCutView
import app.ads.BackgroundTaskCoroutine
import nodes.Node2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * target stays fixed for the life of an instance, and kind selects both the create branch and the
 * invokeSuspend body. The arity 2 passed to SuspendLambda matches invoke's two parameters, the
 * value and the continuation.
 */
class NodeDiagnostics(val target: Any?, completion: Continuation<*>?, val kind: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Input for the body: the secondary constructor sets it directly, and create assigns it after
     * construction.
     */
    var value: Any? = null

    constructor(value: Any?, target: Any?, completion: Continuation<*>?, kind: Int) : this(target, completion, kind) {
        this.value = value
    }

    /**
     * Any kind outside 0 to 15 becomes kind 16, which invokeSuspend handles in its else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> NodeDiagnostics(target, completion, 0).also {
            it.value = value
        }
        1 -> NodeDiagnostics(target, completion, 1).also {
            it.value = value
        }
        2 -> NodeDiagnostics(this.value, target, completion, 2)
        3 -> NodeDiagnostics(target, completion, 3).also {
            it.value = value
        }
        4 -> NodeDiagnostics(target, completion, 4).also {
            it.value = value
        }
        5 -> NodeDiagnostics(target, completion, 5).also {
            it.value = value
        }
        6 -> NodeDiagnostics(this.value, target, completion, 6)
        7 -> NodeDiagnostics(this.value, target, completion, 7)
        8 -> NodeDiagnostics(target, completion, 8).also {
            it.value = value
        }
        9 -> NodeDiagnostics(target, completion, 9).also {
            it.value = value
        }
        10 -> NodeDiagnostics(this.value, target, completion, 10)
        11 -> NodeDiagnostics(this.value, target, completion, 11)
        12 -> NodeDiagnostics(target, completion, 12).also {
            it.value = value
        }
        13 -> NodeDiagnostics(target, completion, 13).also {
            it.value = value
        }
        14 -> NodeDiagnostics(this.value, target, completion, 14)
        15 -> NodeDiagnostics(target, completion, 15).also {
            it.value = value
        }
        else -> NodeDiagnostics(target, completion, 16).also {
            it.value = value
        }
    }

    /**
     * No body reads the result passed to invokeSuspend, so Result.success(Unit) only starts the
     * run.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as NodeDiagnostics).invokeSuspend(Result.success(Unit))

    /**
     * Every branch casts value and target to the types it needs, so a wrong pairing fails with a
     * ClassCastException. Kinds 1, 9 and 12 return computed results and the rest return Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val state = this.value as RecordStatus
                val viewModel = target as CommentIconActions
                val point = viewModel.trackListener
                val settings = viewModel.settingsRepo.settings.value as UserSettings
                // Only a stop with no script running removes the point. Recording with isShowTrack
                // false leaves pendingPaths unchanged, and so does stopping while a script still
                // runs.
                if (state.isRecording) {
                    if (settings.isShowTrack) {
                        GestureUtil.pendingPaths.add(point)
                    }
                } else if (!(viewModel.statusRepo.scriptStatus.value as ScriptStatus).isScriptRunning) {
                    GestureUtil.pendingPaths.remove(point)
                }

                return Unit
            }
            1 -> {
                val scope = this.value as CoroutineScope
                val actions = (target as Node2).children
                // Returns one entry per child of the node, in child order. Each entry is the
                // result of td.c0_2.d, given the scope and a kind 7 BackgroundTaskCoroutine
                // wrapping that child; no children gives an empty list.
                return actions.map { action ->
                    td.c0_2.d(scope, null, BackgroundTaskCoroutine(action, null, 7), 3)
                }
            }
            2 -> {
                val viewModel = this.value as PublishViewModel2
                val block = target as MutableState<String>
                val currentPublish = currentPublishDetail
                // With no current publish detail the id is empty, and a null result from getScript
                // puts the deleted-script text into block.
                val originScriptId = currentPublish?.originId ?: ""
                val script = viewModel.scriptRepo.getScript(originScriptId)
                block.value = script?.name ?: "脚本已被删除"

                return Unit
            }
            3 -> {
                val user = this.value as User?
                val holder = target as AppStateHolder
                if (user == null) {
                    // 当用户退出登录时，重置所有状态
                    holder.scriptState.update { ScriptStatus() }
                    holder.serviceUiState.update { ServiceUIStatus() }
                    holder.recordState.update { RecordStatus() }
                    holder.editorState.update { EditorStatus() }
                    holder.markState.update { MarkStatus() }
                    holder.nullableState.update { null }
                }
                return Unit
            }
            4 -> {
                // Key 被重置为空时清空两个状态
                if (this.value as String? == null) {
                    val repository = target as PublishCommentRepository
                    repository.commentsState = null
                    repository.repliesState = null
                }

                return Unit
            }
            5 -> {
                val remote = this.value as Version?
                val checker = target as VersionChecker
                // Falls back to 1 when getPackageInfo returns null, while a null remote gives
                // remoteCode 0.
                val currentCode = checker.context.packageManager.getPackageInfo(checker.context.packageName, 0)?.versionCode ?: 1
                val remoteCode = remote?.versionCode ?: 0
                val isChannelDisabled = remote?.channels?.get(checker.resolveChannel()) == true
                // Example: remote 12 against current 10 sets false, and remote 9 against current
                // 10 sets true unless the channel's entry in channels is true. A null remote or
                // null channels map leaves the channel check false.
                checker.visibleState.value = remoteCode <= currentCode && !isChannelDisabled

                return Unit
            }
            6 -> {
                val observer = this.value as LifecycleEventObserver
                ((target as State<*>).value as LifecycleOwner).lifecycle.addObserver(observer)

                return Unit
            }
            7 -> {
                (target as MutableState<Goods?>).value = (value as List<*>).getOrNull(1) as Goods?

                return Unit
            }
            8 -> {
                val user = this.value as User?
                val shortCutView = target as ShortCutView
                val service = shortCutView.context as ClickerService
                // Screen size is refreshed only while a user is present.
                if (user != null) shortCutView.updateScreenSize()
                if (user == null && SessionState.active.value) {
                    service.appState.stop(true)
                    val dialogRepo = service.dialogRepo
                    // Pending dialogs are dropped before the forced-logout notice is shown. Its
                    // confirm action is a ServiceCallbacks of kind 11 bound to this view.
                    dialogRepo.dialogs.clear()
                    dialogRepo.showDialog(
                        title = "登出提醒",
                        content = "检测到您的账号在其他设备上登录，您已被迫下线，请重新登录。",
                        needGif = false,
                        onConfirm = ServiceCallbacks(shortCutView, 11)
                    )
                }

                return Unit
            }
            9 -> {
                val function1 = target as MappingFunction
                // Returns whatever the mapping function produces for the value.
                return function1.invoke(this.value)
            }
            10 -> {
                val state = this.value as ComponentsDialog
                // A refreshKey of 0 shows the dialog's own components, and any other key shows the
                // list held by the target state.
                val components = if (state.refreshKey.intValue == 0) state.components else (target as State<*>).value as List<*>
                state.visibleComponents.value = components

                return Unit
            }
            11 -> {
                LauncherAppRepository.queryLauncherApps(this.value as Context)
                (target as SelectAppPage).apps.addAll(LauncherAppRepository.cachedApps.values)

                return Unit
            }
            12 -> {
                // 在当前线程执行阻塞任务，协程取消时中断该线程
                val coroutineContext = (this.value as CoroutineScope).coroutineContext
                val dispatcher = target as TaskDispatcher
                try {
                    val threadState = td.w1()
                    threadState.f = td.c0_2.q(td.c0_2.n(coroutineContext), true, threadState)
                    val updater: AtomicIntegerFieldUpdater<td.w1> = td.w1.g
                    // Reads the state field on each pass. A nonzero value other than 2 or 3 goes
                    // to td.w1.l and then throws. Values 2 and 3 fall through to run the task. A 0
                    // goes through a compareAndSet from 0 to 0, which rereads the field if it
                    // fails.
                    while (true) {
                        val state = updater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                td.w1.l(state)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            return dispatcher.invoke()
                        } finally {
                            // threadState.k runs whether dispatcher.invoke returns or throws.
                            threadState.k()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An InterruptedException from anywhere in the try becomes a
                    // CancellationException, with the interrupt kept as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            13 -> {
                // 根据标记类型显示对应的标记视图，隐藏其余视图
                val viewModel = target as MarkerViewModel
                val widget = viewModel.panel
                val handle = viewModel.gestures
                val region = viewModel.actions
                val info = this.value as MarkerKeys?
                val targetView = when (info?.type) {
                    MarkerType.POSITION -> widget
                    MarkerType.POSITION_LONG_CLICK -> handle
                    MarkerType.AREA_MARK -> region
                    else -> null
                }

                if (targetView != null) {
                    // lineParams is set before updatePosition so the view is placed from the new
                    // marker info.
                    targetView.lineParams.value = info
                    targetView.updatePosition()
                }

                // Example: AREA_MARK shows region, so the widget's endView is set to GONE and
                // handle.hideViews runs. A null info or an unlisted type hides all three.
                if (targetView != widget) {
                    val indicator = widget.endView
                    if (indicator.visibility == View.VISIBLE) indicator.visibility = View.GONE
                }
                if (targetView != handle) handle.hideViews()
                if (targetView != region) {
                    val indicator = region.endView
                    if (indicator.visibility == View.VISIBLE) indicator.visibility = View.GONE
                }

                return Unit
            }
            14 -> {
                val viewModel = this.value as ScreenshotViewModel
                val density = target as Density
                // Example at density 2: minPx is 160. In a 1080 by 1920 container, left is 540 -
                // 80 = 460 and top is 960 - 80 = 880, which gives Rect(460, 880, 620, 1040).
                // minSize becomes 24 and maxSize 400.
                val minPx = density.run { 80.dp.toPx() }
                val containerSize = viewModel.host.service.appState.serviceUiStatus.value.size
                val left = (containerSize.width / 2f) - (minPx / 2f)
                val top = (containerSize.height / 2f) - (minPx / 2f)
                viewModel.rectState.value = Rect(left, top, left + minPx, top + minPx)
                viewModel.minSize = density.run { 12.dp.toPx() }
                viewModel.maxSize = density.run { 200.dp.toPx() }

                return Unit
            }
            15 -> {
                val state = this.value as MutableState<Boolean>
                // Calls the host callback only when the flag is false, and a null host throws at
                // the non-null assertion.
                if (!state.value) (target as EditShortCutView).host!!.invoke(Unit)

                return Unit
            }
            else -> {
                val scripts = this.value as List<Script>
                val editor = target as ShortCutView
                scripts.forEach { script ->
                    editor.items.find { it.script.id == script.id }?.run { this.script = script }
                }

                return Unit
            }
        }
    }
}
