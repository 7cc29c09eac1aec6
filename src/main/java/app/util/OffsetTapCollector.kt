/*
 * Adds one tap at a rounded screen point to the pending-click queue of every holder in
 * GestureUtil.pendingPaths, then reports the new ids. Each id comes from System.nanoTime() under a
 * lock on that queue; result is called once with a holder-ordered map, or an empty map when
 * nothing is pending.
 */
package app.util

import androidx.compose.ui.unit.IntOffset
import app.actions.ClickTrackState
import app.actions.ContentHolder
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * 向每个 ContentHolder 的待执行点击队列加入一次点击。
 *
 * 输入：屏幕点坐标和点击时长。
 * 输出：写入 result 的 Map<clickId, ContentHolder>，clickId 取自 System.nanoTime()。
 */
class OffsetTapCollector(
    private val result: (Map<Long, ContentHolder>) -> Unit,
    private val offsetX: Float,
    private val offsetY: Float,
    private val pressDuration: Long
) : () -> Unit {
    override fun invoke() {
        val contentList = GestureUtil.pendingPaths
        val resultMap = LinkedHashMap<Long, ContentHolder>()
        contentList.forEach { holder ->
            // 每一项独立生成 time id，锁内写入待执行队列防止并发丢写。
            val offsetX1 = offsetX.roundToInt()
            val offsetY1 = offsetY.roundToInt()
            val content = holder.content
            val key = synchronized(content.pendingClicks) {
                val offset = IntOffset(offsetX1, offsetY1)
                val id = System.nanoTime()
                // Long.toInt keeps only the low 32 bits of the duration.
                content.pendingClicks.add(ClickTrackState(pressDuration.toInt(), id, offset, true))
                id
            }
            resultMap[key] = holder
        }
        result(resultMap)
    }
}
