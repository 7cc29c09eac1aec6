/*
 * Packs several callbacks into one class: the tag given at construction decides how the stored
 * object is cast and what invoke does, so a tag paired with the wrong object fails with
 * ClassCastException. Tags 1 and 2 refresh position marks, 3 opens RecordActivity when passed
 * true, 0 records multi-touch strokes into a GestureViewModel, and any other tag rounds a Rect's
 * top-left corner. In tag 0, ACTION_DOWN starts timing, moves extend strokes, ups finish them, and
 * the final up hands the sorted strokes to GestureModeController.
 */
package app.gesture

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.round
import androidx.lifecycle.viewModelScope
import app.task.ScopedTask
import app.util.ActivityLauncher
import com.evdanix.app.zalnebex.RecordActivity
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.launch
import app.overlay2.PositionMark
import app.overlay2.PositionVariantMark

/**
 * 按编号分派的回调：手势触摸、位置标记刷新、录制开关与偏移计算
 */
class GestureTouchHandler( obj: Any, hash: Int) : (Any?) -> Any? {
    val tag=hash
    val ui=obj
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            2 ->{
                var member = ui as PositionVariantMark
                member.updatePosition()
                return Unit
            }
            1 -> {
                var member = ui as PositionMark
                member.updatePosition()
                return Unit
            }
             3 -> {
                 var member = ui as ClickerService
                 if (p1 as Boolean) {
                     ActivityLauncher.launchActivity(member, RecordActivity::class.java)
                 }
                 return Unit
             }
            // Returns true to consume every event while recording and false once stopped, so
            // touches after a finished recording pass through.
            0 -> {
                var member = ui as GestureViewModel
                val motionEvent: MotionEvent = p1 as MotionEvent
                if (member.stopped) {return false}
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 第一个手指按下
                        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
                        // Index 0 is the only pointer on ACTION_DOWN; packedValue turns the Offset
                        // into the Long that startStroke takes.
                        val pos = with(Offset(motionEvent.getX(0), motionEvent.getY(0))) { packedValue }
                        // Set before startStroke so the first stroke starts at or near 0 ms.
                        member.startTime= System.currentTimeMillis()
                        member.startStroke(pointerId, pos)
                        member.recordJob= member.viewModelScope.launch(block = ScopedTask(member, null, 5))
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // 后续手指按下
                        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
                        // actionIndex, not 0, locates the finger that just went down.
                        val pos = with(Offset(motionEvent.getX(motionEvent.actionIndex), motionEvent.getY(motionEvent.actionIndex))) { packedValue }
                        member.startStroke(pointerId, pos)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 所有手指移动，记录所有轨迹
                        for (i in 0 until motionEvent.pointerCount) {
                            val pointerId = motionEvent.getPointerId(i)
                            val pos = with(Offset(motionEvent.getX(i), motionEvent.getY(i))) { packedValue }
                            // Pointers without an active entry, such as one already finished under
                            // a negative key, are skipped.
                            val item = member.strokesList[pointerId]
                            if (item != null) {
                                // Points closer than 7 px to the last one are dropped by comparing
                                // squared distance with 49: from (0,0), a move to (4,4) gives 32
                                // and is skipped, while (5,5) gives 50 and is added.
                                val path = item.path
                                // 与上一个点距离小于 7 像素时不记录
                                if (!((Offset(pos) - path.last() as Offset).getDistanceSquared() < (7f * 7f))) {
                                    (path as MutableList<Offset>).add(Offset(pos))
                                    // Bumped only when a point is kept, wrapping at 10000.
                                    member.revisionState.intValue = (member.revisionState.intValue + 1) % 10000
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                        // 单个手指抬起
                        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
                        val pos = with(Offset(motionEvent.getX(motionEvent.actionIndex), motionEvent.getY(motionEvent.actionIndex))) { packedValue }
                        member.endStroke(pointerId, pos)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 最后一个手指抬起，提交记录结果并清空列表
                        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
                        val pos = with(Offset(motionEvent.getX(motionEvent.actionIndex), motionEvent.getY(motionEvent.actionIndex))) { packedValue }
                        member.endStroke(pointerId, pos)
                        // Stops the task started on ACTION_DOWN before the result is delivered.
                        member.recordJob?.cancel()
                        member.recordJob = null
                        member.stopped = true
                        // sortedWith builds a new list, so clearing the map afterwards leaves the
                        // delivered strokes intact.
                        GestureModeController.recordJob?.complete( member.strokesList.values.sortedWith(StrokeComparator(1)))
                        member.strokesList.clear()

                    }
                    // Cancel ends every open stroke and completes the result through
                    // endAllStrokes, which sorts with StrokeComparator(0) instead of 1.
                    MotionEvent.ACTION_CANCEL -> {
                        // 手势被取消
                        member.endAllStrokes()
                    }
                }
                return true
            }
            else -> {
                val member = ui as Rect
                val localDensity = p1 as Density
                return with(localDensity) { member.topLeft.round() }
            }
        }
    }
}
