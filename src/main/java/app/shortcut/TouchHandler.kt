/*
 * Maps touch input on the shortcut window to actions on its ShortCutView. For a raw MotionEvent
 * only ACTION_DOWN acts, and touchState with modeState decide whether to stop work, run
 * handleClick, or report the event as handled. A long press opens edit mode, and a tap runs
 * handleClick.
 */
package app.shortcut

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import com.evdanix.app.zalnebex.services.ClickerService

// id 0: raw touch events, 1: long press, 2: tap
class TouchHandler(
    private val owner: ShortCutView,
    private val id: Int,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any = when (id) {
        0 -> {
            val event = param as MotionEvent
            val touchState = owner.touchState
            val host = owner.host
            // This is the returned handled flag. It is true only for touchState 1 with modeState 0
            // or 1; for example, touchState 1 with modeState 1 runs handleClick and returns true.
            var flag = false
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Other touchState values leave the event unhandled. The cast of host.context
                // throws if the context is not a ClickerService.
                if (touchState.intValue == 0) {
                    (host.context as ClickerService).statusRepo.setWorking(false)
                } else if (touchState.intValue == 1) {
                    when (owner.modeState.intValue) {
                        0 -> {
                            (host.context as ClickerService).statusRepo.setWorking(false)
                            flag = true
                        }
                        1 -> {
                            owner.handleClick()
                            flag = true
                        }
                        else -> {
                            (host.context as ClickerService).statusRepo.setWorking(false)
                        }
                    }
                }
            }
            flag
        }

        1 -> {
            val offset = param as Offset
            // Edit mode opens only while no script is running.
            if (!owner.service.statusRepo.scriptFlow.value.isScriptRunning) {
                owner.shortCut.isEdit.value = true
            }
            Unit
        }

        else -> {
            val offset = param as Offset //点击
            // Every id other than 0 and 1 lands here, so it acts as a tap.
            owner.handleClick()

            Unit
        }
    }
}
