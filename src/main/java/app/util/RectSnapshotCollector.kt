/*
 * Adds one start-to-end entry with a duration to the pendingKeys queue of every holder in
 * GestureUtil.pendingPaths, then reports the new ids. Each id is taken from System.nanoTime()
 * while holding that queue's lock, and result is called once with an insertion-ordered map from id
 * to holder, empty when nothing is pending.
 */
package app.util

import androidx.compose.ui.unit.IntOffset
import app.actions.ContentHolder
import app.actions.GridItemInfo
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * 向每个 ContentHolder 的待执行队列加入一项从起点到终点、带时长的操作。
 * 输入：起点、终点坐标和时长。
 * 输出：写入 result 的 Map<clickId, ContentHolder>，clickId 取自 System.nanoTime()。
 */
class RectSnapshotCollector(
    private val result: (Map<Long, ContentHolder>) -> Unit,
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float,
    private val duration: Long
) : () -> Unit {

    override fun invoke() {
        val contentList = GestureUtil.pendingPaths
        val resultMap = LinkedHashMap<Long, ContentHolder>()
        contentList.forEach { holder ->
            val startX1 = startX.roundToInt()
            val startY1 = startY.roundToInt()
            val endX1 = endX.roundToInt()
            val endY1 = endY.roundToInt()
            val content = holder.content
            val key = synchronized(content.pendingKeys) {
                // Coordinates are rounded half up, so a start of (10.5, 20.4) is stored as (11,
                // 20); the duration is narrowed with toInt.
                val start = IntOffset(startX1, startY1)
                val end = IntOffset(endX1, endY1)
                val id = System.nanoTime()
                content.pendingKeys.add(
                    GridItemInfo(id, start, end, duration.toInt(), true)
                )
                id
            }
            resultMap[key] = holder
        }
        result(resultMap)
    }
}
