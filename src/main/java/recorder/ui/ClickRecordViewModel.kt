package recorder.ui

import android.os.SystemClock
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.node.NodeRegistry
import app.record.RecordPanel
import app.util.GestureUtil
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.data.model.RecordStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.controller.OverlayView
import kotlin.math.roundToInt

/**
 * View model of the record-more window (OverlayView mode 5, [RecordMore]). While a recording runs
 * the full-screen window takes the touches: each tap or drag is stored as a click or slide node
 * and then replayed through the accessibility service onto the app beneath, the window letting
 * touches through meanwhile. When the recording stops, the steps become one sequence
 * [NodeConfig] ([recorded]), the node the controller's record result handling
 * (LambdaDispatch kind 27) saves as a script or hands to the editor.
 */
class ClickRecordViewModel(val window: OverlayView) : ViewModel(), RecordPanel {

    private val _status = MutableStateFlow(RecordStatus())

    /** Whether a recording runs (and whether it is to become a script). */
    val status: StateFlow<RecordStatus> get() = _status

    /** True while the window takes the touches; false while a step is replayed beneath it. */
    val touchable = mutableStateOf(false)

    /** Recorded steps, in order. */
    private val steps = ArrayList<NodeConfig>()

    /** Uptime at which the previous step ended (or the recording started). */
    private var lastEnd = 0L

    override fun setRecording(recording: Boolean, generateScript: Boolean) {
        val wasRecording = _status.value.isRecording
        _status.update { it.copy(isRecording = recording, generateScript = generateScript) }
        if (recording && !wasRecording) {
            synchronized(steps) { steps.clear() }
            lastEnd = SystemClock.uptimeMillis()
        } else if (!recording && wasRecording) {
            recorded.value = buildConfig()
        }
        viewModelScope.launch { setTouchable(recording) }
    }

    /** A tap pressed at [time] (uptime) at [position]; it is released now. */
    suspend fun addClick(time: Long, position: Offset) {
        if (!_status.value.isRecording) return
        val duration = (SystemClock.uptimeMillis() - time).coerceIn(1, 60000)
        addStep(time, duration, NodeRegistry.createDefaultConfig("click").apply {
            inputs["position"] = position.format()
            inputs["duration"] = duration.toString()
        })
        replay { GestureUtil.performTap(position.x, position.y, duration) }
    }

    /**
     * A drag that began at [startTime] (uptime) at [start] and lasted [duration] ms. The panel
     * reports no end point, so the slide ends where it began.
     */
    suspend fun addSlider(startTime: Long, start: Offset, duration: Long) =
        recordSlide(startTime, start, start, duration)

    /** A slide from [start] to [end] that has just ended after [duration] ms. */
    suspend fun recordSlide(start: Offset, end: Offset, duration: Long) =
        recordSlide(SystemClock.uptimeMillis() - duration, start, end, duration)

    /** A tap pressed at [time] (uptime) at [position], released now. */
    suspend fun clickAt(time: Long, position: Offset) = addClick(time, position)

    /** Stores a slide from [start] to [end] and replays it. */
    suspend fun recordSlide(startTime: Long, start: Offset, end: Offset, duration: Long) {
        if (!_status.value.isRecording) return
        val dur = duration.coerceIn(1, 60000)
        addStep(startTime, dur, NodeRegistry.createDefaultConfig("slide").apply {
            inputs["start"] = start.format()
            inputs["end"] = end.format()
            inputs["duration"] = dur.toString()
        })
        replay { GestureUtil.performSwipe(start.x, start.y, end.x, end.y, dur) }
    }

    /** The steps recorded so far as one sequence node. */
    fun buildConfig(): NodeConfig = NodeRegistry.createDefaultConfig("seq").apply {
        synchronized(steps) { children?.addAll(steps) }
    }

    /** Each step waits, before it runs, as long as the user waited after the previous step. */
    private fun addStep(startTime: Long, duration: Long, node: NodeConfig) {
        val wait = (startTime - lastEnd).coerceAtLeast(0)
        lastEnd = startTime + duration
        node.delay = DelayConfig(true, wait.toString(), "0")
        synchronized(steps) { steps.add(node) }
    }

    /** Lets touches through while [gesture] is dispatched to the app beneath, then takes them again. */
    private suspend fun replay(gesture: suspend () -> Int) {
        setTouchable(false)
        try {
            gesture()
        } finally {
            setTouchable(_status.value.isRecording)
        }
    }

    private suspend fun setTouchable(value: Boolean) {
        val params = window.layoutParams
        params.flags = if (value) {
            params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
        } else {
            params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        }
        touchable.value = value
        window.updateOnMainThread()
    }

    private fun Offset.format(): String = "(${x.roundToInt()}, ${y.roundToInt()})"

    companion object {
        /** The node of the last finished recording, for the record result handling to take. */
        @JvmField
        val recorded = MutableStateFlow<NodeConfig?>(null)
    }
}
