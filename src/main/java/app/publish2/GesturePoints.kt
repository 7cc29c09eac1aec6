package app.publish2

import androidx.compose.ui.geometry.Offset
import app.util.GestureItem

/** The points of a recorded stroke (GestureItem.path holds Offsets, see AndroidUtils.parseTouchRecords). */
internal val GestureItem.points: List<Offset> get() = path.filterIsInstance<Offset>()
