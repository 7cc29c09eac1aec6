/*
 * Holds the state of one recording. Active strokes sit in strokesList under their pointer ids;
 * each finished stroke moves to the next negative key, so a reused pointer id starts fresh and
 * finished strokes keep their finishing order. Times are milliseconds since startTime, and
 * revisionState changes with every edit.
 */
package app.gesture

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import app.util.GestureItem
import kotlinx.coroutines.Job
import ui.controller.OverlayView

class GestureViewModel(service: OverlayView) : ViewModel() {
   val sink = service
    // 当前手势记录任务
   var recordJob: Job? = null

    // 手势记录状态
    var stopped = false

    // startTime，用于计算时间戳刻度
    var startTime: Long = 0
    // 手势条目列表
    val strokesList: LinkedHashMap<Int, GestureItem> = linkedMapOf()
    // 渲染版本管理
    val revisionState = mutableIntStateOf(0)
    // 结束标记键
    var nextUniqueKey: Int = -1
    // 开始手势追踪
    fun startStroke( p: Int,  pos: Long) {
        // stop stays 0 until withEndTime sets it when the stroke ends.
        strokesList[p] = GestureItem(path = mutableListOf(Offset(pos) ), start = System.currentTimeMillis() -startTime, stop = 0)
        revisionState.intValue = (revisionState.intValue + 1) % 10000

    }

    // 结束手势追踪
    fun endStroke( pointerId: Int, position: Long) {
        val item = strokesList[pointerId] ?: return
        (item.path as MutableList<Offset>).add(Offset(position))
        // Post-decrement hands out -1, then -2, and so on, so finished strokes never collide.
        strokesList[nextUniqueKey--] = item.withEndTime(System.currentTimeMillis()-startTime)
        strokesList.remove(pointerId)
        revisionState.intValue = (revisionState.intValue + 1) % 10000
    }
    fun endAllStrokes() {
        recordJob?.cancel()
        recordJob = null
        this.stopped = true
        // 结束所有未结束的手势，移到负数键下
        val activeStrokes = strokesList.filterKeys { it >= 0 }
        for ((pid, item) in activeStrokes) {
            strokesList[nextUniqueKey--] = item.withEndTime(System.currentTimeMillis() - startTime)
            strokesList.remove(pid)
        }
        GestureModeController.recordJob?.complete( strokesList.values.sortedWith(StrokeComparator(0)))
        strokesList.clear()
    }
}
