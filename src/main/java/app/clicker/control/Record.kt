/*
 * Draws a floating recording control in Compose. RecordScreen collects the view model's combined
 * state and passes it, with the view model's record callbacks, to RecordWrapper. RecordWrapper
 * renders a rounded, bordered column whose size, spacing and opacity come from that state. Drags
 * on the column go through a GestureHandler built from the drag callback and the drag-end handler.
 * The first icon switches between record and stop looks, and a cancel icon appears only while not
 * recording; callback objects sit in remember so they are rebuilt only when their keys change.
 */
package app.clicker.control

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Adjust
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.StopCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.callbacks.DragCallback
import app.editor.edit.ActionLambda
import app.ui.others.GestureHandler
import app.ui.widgets.LambdaDispatch
import settings.ActionThunk

/**
 * The size applies to the outer box and the padding sits inside it, so a 24dp size with 4dp
 * padding leaves 16dp for the glyph; a null tint falls back to the theme's onSurface color.
 */
@Composable
fun ActionIcon(
    description: String,
    vector: ImageVector,
    size: Dp,
    padding: Dp,
    modifier: Modifier,
    tint: Color? = null
) {
    Icon(
        vector, description,
        modifier.size(size).padding(padding),
        tint ?: MaterialTheme.colorScheme.onSurface
    )
}

@Composable
internal fun RecordScreen(viewModel: ClickerViewModel) {
    // The view, the state holder and the view model are all keys of the remembered DragCallback,
    // so a change in any of them builds a new callback.
    val view = LocalView.current
    // collectAsState subscribes for as long as this is composed, and reading state.value below
    // makes each new emission recompose the control.
    val state = viewModel.combinedState.collectAsState()
    RecordWrapper(
        state.value,
        remember(state, view, viewModel) { DragCallback(26, view, viewModel, state) },
        viewModel::onRecordDragEnd,
        viewModel::onRecordStart,
        viewModel::onRecordStop,
        viewModel::onRecordCancel
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecordWrapper(
    state: Throttler,
    onGesture: (Any?) -> Unit,
    onDragEnd: () -> Unit,
    onRecordStart: () -> Unit,
    onRecordStop: () -> Unit,
    onRecordCancel: () -> Unit
) {
    // One gap value drives the outer padding, the padding inside each icon and the corner radius,
    // which is doubled: an 8dp gap gives 16dp corners.
    val gap = state.gap
    val iconSize = state.iconSize
    val shape = RoundedCornerShape(gap * 2)
    // Alpha is applied first, so it fades the background, the border and the icons together;
    // background and border come before padding, so the gap lies inside the border.
    val modifier = Modifier
        .alpha(state.alpha)
        .background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.8f), shape)
        .border(1.dp, MaterialTheme.colorScheme.outline, shape)
        .padding(gap)
        .pointerInput(Unit, remember(onGesture, onDragEnd) { GestureHandler(5, onDragEnd, onGesture) })
    Column(
        modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // The same icon handles taps through clickable with the start wrapper and raw touch events
        // through pointerInteropFilter with the stop wrapper; the casts make those objects usable
        // as the function types the modifiers expect.
        ActionIcon(
            "",
            if (state.isRecording) Icons.Outlined.StopCircle else Icons.Outlined.Adjust,
            iconSize,
            gap,
            Modifier
                .clip(CircleShape)
                .clickable(onClick = remember(state, onRecordStart) { ActionLambda(10, state, onRecordStart) as () -> Unit })
                .pointerInteropFilter(onTouchEvent = remember(state, onRecordStop) {
                    LambdaDispatch(26, state, onRecordStop) as (MotionEvent) -> Boolean
                }),
            if (state.isRecording) MaterialTheme.colorScheme.error else null
        )
        // The cancel icon leaves the composition while recording, so the column holds one icon
        // then and two otherwise.
        if (!state.isRecording) {
            ActionIcon(
                "", Icons.Outlined.Close,
                iconSize, gap,
                Modifier
                    .clip(CircleShape)
                    .clickable(onClick = remember(onRecordCancel) { ActionThunk(14, onRecordCancel) as () -> Unit })
            )
        }
    }
}
