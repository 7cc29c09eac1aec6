package app.actions

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * One tap shown by the click-track overlay: pressed for [duration] ms at [offset] (screen pixels).
 * [id] is the System.nanoTime() taken when the tap was queued; [visible] turns false once the
 * gesture has been dispatched, which fades the track out.
 */
data class ClickTrackState(val duration: Int, val id: Long, val offset: IntOffset, val visible: Boolean)

/** One swipe shown by the overlay: from [startOffset] to [endOffset] in [duration] ms. */
data class SlideState(val id: Long, val startOffset: IntOffset, val endOffset: IntOffset, val duration: Int, val visible: Boolean)

/** One area shown by the overlay: a box of [size] pixels centred on [offset]. */
data class AreaTrackState(val id: Long, val offset: IntOffset, val size: IntSize, val visible: Boolean)

/** The gesture collectors queue swipes under this name. */
typealias GridItemInfo = SlideState

/** Diameter of the dot drawn for a tap (the track size of ClickerTaskKt). */
val clickPointSize: Dp = 32.dp

/**
 * State of the click-track overlay of one window. The gesture dispatcher queues every tap, swipe
 * and area here (under a lock on the list) and marks it invisible once done; [ClickerTask] draws
 * the lists and, after each fade-out, removes the finished entries by id (ActionLambda kind 0).
 */
class ClickerViewModel {
    val pendingRecords: SnapshotStateList<AreaTrackState> = mutableStateListOf()
    val pendingKeys: SnapshotStateList<SlideState> = mutableStateListOf()
    val pendingClicks: SnapshotStateList<ClickTrackState> = mutableStateListOf()

    /** Names used by the removal callback (ActionLambda kind 0). */
    val holders: SnapshotStateList<AreaTrackState> get() = pendingRecords
    val slides: SnapshotStateList<SlideState> get() = pendingKeys
    val densities: SnapshotStateList<ClickTrackState> get() = pendingClicks

    /** Name used by the swipe dispatcher (GestureUtil.performSwipe). */
    val pendingSwipeKeys: SnapshotStateList<SlideState> get() = pendingKeys
}

/**
 * Matches the queued entry whose id is [key]: [type] 0 a tap, 1 a swipe, any other an area (the
 * same id checks as ButtonLabels2).
 */
class ItemKeyPredicate(val key: Long, val type: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (type) {
        0 -> (item as ClickTrackState).id == key
        1 -> (item as SlideState).id == key
        else -> (item as AreaTrackState).id == key
    }
}
