/*
 * Fills the screen with a touch surface that records taps and drags through a
 * ClickRecordViewModel. RecordMore reads the recording status and touchable flag, then hands them
 * and the view model's callbacks to RecordMoreWrapper. The background colour reflects the state.
 * Taps are reported with their press time and position after release. Each drag is reported with
 * its start and end points and its duration, launched in a composition-bound coroutine scope.
 */
package recorder.ui

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

@Composable
fun RecordMore(vm: ClickRecordViewModel) {
    // Collecting the status flow as state makes this composable recompose when recording starts or
    // stops.
    val isRecording =
        vm.status.collectAsState().value.isRecording
    val touchable = vm.touchable.value
    RecordMoreWrapper(isRecording,
        touchable,
        vm::addClick,
        vm::recordSlide)
}

/**
 * Takes plain values and suspend callbacks, so it needs no view model to run.
 */
@Composable
fun RecordMoreWrapper(isRecording: Boolean,
                      touchable: Boolean,
                      click: suspend (Long, Offset) -> Unit,
                      slider: suspend (Offset, Offset, Long) -> Unit,
) {
    // onDragEnd is not a suspend block, so the suspending slider callback is launched in this
    // scope, which is cancelled when the composable leaves composition.
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier
        .fillMaxSize()
        .background(
            when {
                // When not recording, surface is shown regardless of touchable; when recording,
                // primary means touchable and error means not.
                !isRecording -> MaterialTheme.colorScheme.surface
                touchable -> MaterialTheme.colorScheme.primary
                else -> MaterialTheme.colorScheme.error
            }
        )
        .pointerInput(Unit) {
            // awaitPressIndicator fires click only when the press ends in a release, not when it
            // is cancelled.
            detectTapGestures(onPress = { offset -> awaitPressIndicator(offset, click) })
        }
        .pointerInput(Unit) {
            // Reports each drag's start and end positions and its duration
            var startTime = 0L
            // Both offsets start at the drag's start point, so a drag with no movement reports
            // equal start and end.
            var startOffset = Offset.Zero
            var endOffset = Offset.Zero
            // The trailing lambda consumes each move and keeps the latest position as endOffset.
            // For example, a drag starting at 1000 ms uptime and ending at 1450 ms reports a
            // duration of 450.
            detectDragGestures(
                onDragStart = { offset ->
                    startTime = SystemClock.uptimeMillis()
                    startOffset = offset
                    endOffset = offset
                },
                onDragEnd = {
                    val duration = SystemClock.uptimeMillis() - startTime
                    scope.launch { slider(startOffset, endOffset, duration) }
                },
            ) { change, _ -> change.consume(); endOffset = change.position }
        }
    )
}
