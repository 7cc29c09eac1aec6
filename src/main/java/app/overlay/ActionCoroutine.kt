/*
 * Wraps one of several suspend jobs in a single class that can be passed anywhere a suspend (Any?)
 * -> Unit block is expected. The int level selects the job inside run(), and payload carries the
 * object that job works on. invoke ignores its argument and only calls run(). Most jobs collect a
 * flow into a handler built from the payload. Others record gestures into an editor field, wait
 * and then update status, or check access and close an activity.
 */
package app.overlay

import androidx.compose.runtime.snapshotFlow
import app.actions.ComposeEffectLambda
import app.ads2.AdHelper
import app.clicker.ui.EmptyOverlayView
import app.syveria.VisibilityToggler
import app.editor.edit.quoted
import app.editor.edit.gestureText
import app.editor.edit.intent
import app.editor.edit.EditArg
import app.editor.edit.EditParamDialog
import app.gesture.GestureModeController
import app.gesture.GestureViewModel
import app.overlay2.MarkerViewModel
import app.overlay2.PositionVariantMark
import app.publish2.DialogController
import app.publish2.PublishLambda
import app.publish2.ScriptRepository
import app.shortcut.EditShortCutView
import app.ui.widgets.ThunkFunction
import app.util.MappingFunction
import com.evdanix.app.zalnebex.RecordActivity
import com.evdanix.app.zalnebex.services.ClickerService
import com.evdanix.app.zalnebex.services.RecordService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class ActionCoroutine : suspend (Any?) -> Unit
{
    // Selects the branch in run(). Values 0 to 8 have their own branches, and any other value
    // falls through to the final else branch.
    private val level: Int
    // Its runtime type must match level, because each branch casts it directly and a mismatch
    // throws ClassCastException.
    private val payload: Any
    // Lambda form: level 1 simply invokes the stored block.
    constructor(block: suspend () -> Any?) {
        this.level = 1
        this.payload = block
    }

    suspend fun run(): Any? {
        when (level) {
            0 -> {
                val helper = payload as AdHelper
                val userFlow = (helper.mContext as ClickerService).accessibilityRepo.userFlow
                val collector = ComposeEffectLambda(helper, null, 8)
                userFlow.collectLatest(collector)
            }
            // This is the only branch whose value leaves run(), and invoke drops it, so only
            // direct callers of run() receive it.
            1 -> return (payload as suspend () -> Any?).invoke()
            2 -> {
                // Each recorded gesture is turned into a string by PublishLambda(29), and the
                // strings are joined with "&". Two gestures give "a&b" before quoting.
                val result = GestureModeController.recordGestures().joinToString("&") { PublishLambda(29)(it) as String }
                val quotedText: String = result.quoted()
                val dialog = payload as EditParamDialog
                dialog.gestureText = quotedText
            }
            3 -> {
                val result = GestureModeController.recordGestures().joinToString("&") { PublishLambda(29)(it) as String }
                val quotedText: String = result.quoted();
                val argh = payload as EditArg
                argh.intent = quotedText
            }
            4 -> {
                delay(500)
                val service = (payload as EmptyOverlayView).service
                service.statusRepo.mutableStatus.update { it.copy(isEmptyOpen = false) }
            }
            5 -> {
                val vm = payload as GestureViewModel
                // Waits out the five-second limit named in the dialog text. If recording has
                // already stopped, nothing happens; otherwise the dialog is shown and every stroke
                // is ended.
                delay(5000)
                if (!vm.stopped) {
                    vm.sink.service.dialogRepo.showDialog(
                        title = "温馨提示",
                        content = "手势最长录制时间为5秒",
                        cancel = null,
                    )
                    vm.endAllStrokes()
                }
            }
            6 -> {
                val flow = PositionVariantMark.enabledState
                flow.collectLatest(VisibilityToggler(payload as MarkerViewModel, null, 1))
            }
            7 -> {
                val activity = payload as RecordActivity
                // The activity is finished right after the check, whatever checkAccess does.
                RecordService.checkAccess(activity)
                activity.finish()
            }
            8 -> {
                val screen = payload as EditShortCutView
                val src = snapshotFlow(ThunkFunction(screen, 13))
                val callback = ComposeEffectLambda(screen, null, 15)
                src.collectLatest(callback)
            }
            else -> {
                val repo = payload as AdHelper
                // Level 9 and any other unmatched value land here, and vaidCache must hold a
                // ScriptRepository.
                val scripts = (repo.vaidCache as ScriptRepository).scriptListFlow
                val sink = ComposeEffectLambda(repo, null, 16)
                scripts.collectLatest(sink)
            }
        }
        return Unit
    }

    constructor(payload: Any, level: Int) {
        this.level = level
        this.payload = payload
    }

    /** Suspend-lambda form used by the callers (launch, LaunchedEffect); the completion slot is always null. */
    constructor(payload: Any, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, level: Int) : this(payload, level)

    override suspend fun invoke(p1: Any?) {
        run()
    }
}
