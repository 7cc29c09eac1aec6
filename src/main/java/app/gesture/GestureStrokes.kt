package app.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.util.GestureItem

/** A stroke that began [start] ms after the first touch and has not ended yet ([stop] 0). */
internal fun GestureItem(path: List<*>, start: Long, stop: Long) = GestureItem(path, startTime = start, endTime = stop)

/** The same stroke, ended [endTime] ms after the first touch. */
internal fun GestureItem.withEndTime(endTime: Long) = copy(endTime = endTime)

/**
 * Orders recorded strokes for replay: by start time, then by end time. [kind] is the call site
 * (0 a cancelled gesture, 1 the last finger lifted); both order the same way.
 */
class StrokeComparator(val kind: Int) : Comparator<GestureItem> {
    override fun compare(a: GestureItem, b: GestureItem): Int =
        compareValuesBy(a, b, GestureItem::startTime, GestureItem::endTime)
}

/** Starts each recording from nothing: no stroke, key or stop flag carries over. */
internal fun GestureViewModel.resetStrokes() {
    nextUniqueKey = -1
    stopped = false
    strokesList.clear()
}

/** Draws the strokes recorded so far as lines in [color]; redrawn on every stroke change. */
class GestureStrokesDrawer(private val vm: GestureViewModel, private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Reading the revision makes the draw lambda observe it, so each change redraws.
        vm.revisionState.intValue
        val style = Stroke(width = with(scope) { 4.dp.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round)
        for (item in vm.strokesList.values.toList()) {
            val points = item.path.filterIsInstance<Offset>()
            if (points.isEmpty()) continue
            if (points.size == 1) {
                scope.drawCircle(color, style.width, points[0])
                continue
            }
            val path = Path()
            path.moveTo(points[0].x, points[0].y)
            for (i in 1 until points.size) path.lineTo(points[i].x, points[i].y)
            scope.drawPath(path, color, style = style)
        }
    }
}
