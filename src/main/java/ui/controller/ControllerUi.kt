/*
 * Draws a floating controller panel of icon buttons for running scripts and opening other screens,
 * and lets the user drag it. ControllerScreen collects the view model's uiState, casts it to
 * ControllerState and routes every button and drag callback to a view-model method.
 * ControllerContainer picks a Row or Column from the state's direction and turns drag gestures
 * into offsets. ActionButtons chooses which icons appear from the running, paused and expanded
 * flags and the per-item switches in controllerItem, and ActionIcon draws each one.
 */
package ui.controller

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.EventNote
import androidx.compose.material.icons.automirrored.outlined.FormatListBulleted
import androidx.compose.material.icons.automirrored.outlined.NoteAdd
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.PauseCircle
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.StopCircle
import androidx.compose.material.icons.outlined.VideoFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import app.zalnebex.util.AppUtils.Companion.isVertical

import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal

/**
 * Draws one icon at a fixed size with padding applied inside that size, so iconSize 40dp with
 * iconPadding 8dp leaves 24dp for the glyph; text becomes the accessibility content description.
 */
@Composable
fun ActionIcon(
    text: String,
    imageVector: ImageVector,
    iconSize: Dp,
    iconPadding: Dp,
    modifier: Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    Icon(
        imageVector = imageVector,
        contentDescription = text,
        modifier = modifier
            .size(iconSize)
            .padding(iconPadding),
        tint = tint,
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ActionButtons(
    state: ControllerState,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onStop: () -> Unit,
    onEdit: () -> Unit,
    onNewScript: () -> Unit,
    onScriptList: () -> Unit,
    onRecord: () -> Unit,
    onTimer: () -> Unit,
    onSettings: (Context) -> Unit,
    onHome: (Context) -> Unit,
    onLog: () -> Unit,
    onExit: () -> Unit,
    onMore: () -> Unit
) {
    // Read here because onSettings and onHome need a Context, and LocalContext can only be read
    // during composition, not inside click lambdas.
    val context = LocalContext.current
    val isRunning = state.isRunning
    val expanded = state.controllerItem.isExpandController

    val playToTint = if (isRunning) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    // Play shows when nothing runs or the script is paused; pause shows only while it runs
    // unpaused, which is also when the interop filter below handles the touch.
    val icon = if (!isRunning || state.isPaused) {
        Icons.Outlined.PlayCircle
    } else {
        Icons.Outlined.PauseCircle
    }
    // A click resumes when paused and plays otherwise; the clickable still runs while paused,
    // since the filter below returns false then.
    ActionIcon("启动暂停", icon, state.iconSize, state.iconMarginSize,
        modifier = Modifier.clip(CircleShape)
            .clickable(onClick = { if (state.isPaused) onResume() else onPlay() })
            // While running, the touch is consumed here and pauses on release
            .pointerInteropFilter { event ->
                if (state.isRunning && !state.isPaused) {
                    // DOWN and MOVE events also return true so the whole gesture stays with this
                    // filter, but onPause fires once, on the finger's release.
                    if (event.action == MotionEvent.ACTION_UP) onPause()
                    true
                } else {
                    // Returning false when not running or when paused leaves the event unclaimed
                    // here.
                    false
                }
            },
        tint = playToTint
    )

    // While a script runs, only the play/pause and stop icons appear; every editing, navigation
    // and more icon is hidden.
    if (isRunning) {
        ActionIcon("停止", Icons.Outlined.StopCircle, state.iconSize, state.iconMarginSize,
            modifier = Modifier
                .clip(CircleShape)
                // Stops on release of the touch
                .pointerInteropFilter { event ->
                    if (event.action == MotionEvent.ACTION_UP) onStop()
                    // Returns true for every event so this filter keeps the gesture through
                    // ACTION_UP; the stop icon has no clickable of its own.
                    true
                },
            tint = MaterialTheme.colorScheme.primary
        )
    } else {
        // The icons appear in this call order inside the parent Row or Column, and each one is
        // hidden separately by its own flag.
        val controllerItem: ControllerItemsLocal = state.controllerItem
        // Collapsed, none of the nine feature icons from edit to exit are drawn.
        if (expanded) {
            if (controllerItem.isEditOpen) ActionIcon(
                "编辑脚本",
                Icons.Outlined.Edit,
                state.iconSize,
                state.iconMarginSize,
                modifier = Modifier.clip(CircleShape).clickable(onClick = onEdit),
            )
            if (controllerItem.isNewOpen) ActionIcon("新建脚本", Icons.AutoMirrored.Outlined.NoteAdd, state.iconSize, state.iconMarginSize, modifier = Modifier.clip(CircleShape).clickable(onClick = onNewScript))
            if (controllerItem.isListOpen) ActionIcon("脚本列表", Icons.AutoMirrored.Outlined.FormatListBulleted, state.iconSize, state.iconMarginSize, modifier = Modifier.clip(CircleShape).clickable(onClick = onScriptList))
            if (controllerItem.isRecordOpen) ActionIcon("录制脚本", Icons.Outlined.VideoFile, state.iconSize, state.iconMarginSize, modifier = Modifier.clip(CircleShape).clickable(onClick = onRecord))
            if (controllerItem.isTimerOpen) ActionIcon("定时管理", Icons.Outlined.Alarm, state.iconSize, state.iconMarginSize, modifier = Modifier.clip(CircleShape).clickable(onClick = onTimer))
            if (controllerItem.isSettingOpen) ActionIcon(
                "选项设置",
                Icons.Outlined.Settings, state.iconSize, state.iconMarginSize,
                modifier = Modifier.clip(CircleShape).clickable(onClick = { onSettings(context) }),
            )
            if (controllerItem.isHomeOpen) ActionIcon(
                "进入首页",
                Icons.Outlined.Home, state.iconSize, state.iconMarginSize,
                modifier = Modifier.clip(CircleShape).clickable(onClick = { onHome(context) }),
            )
            if (controllerItem.isLogOpen) ActionIcon("运行日志", Icons.AutoMirrored.Outlined.EventNote, state.iconSize, state.iconMarginSize, modifier = Modifier.clip(CircleShape).clickable(onClick = { onLog() }))
            if (controllerItem.isExitOpen) ActionIcon("退出", Icons.Outlined.Cancel, state.iconSize, state.iconMarginSize, modifier = Modifier.clip(CircleShape).clickable(onClick = onExit))
        }
        // Outside the expanded check, so this button can appear in the collapsed panel as long as
        // isMoreOpen is set and nothing runs.
        if (controllerItem.isMoreOpen) ActionIcon("更多操作", Icons.Outlined.MoreHoriz, state.iconSize, state.iconMarginSize, modifier = Modifier.clip(CircleShape).clickable(onClick = onMore))
    }
}

@Composable
fun ControllerScreen(vm: ScriptEditorViewModel) {
    // Recomposes whenever uiState emits; the cast below throws ClassCastException if the emitted
    // value is not a ControllerState.
    val state = vm.uiState.collectAsState()
    val view: View = LocalView.current
    // Each drag delta goes to moveController together with the host View and the latest state,
    // while the position is saved only once, through saveControllerXY when the drag ends.
    ControllerContainer(
        state = state.value as ControllerState,
        onDrag = { dragAmount -> vm.moveController(view, state.value, dragAmount) },
        onDragEnd = vm::saveControllerXY,
        onPlay = vm::onPlayClick,
        onPause = vm::onPauseClick,
        onResume = vm::onResumeClick,
        onStop = vm::onStopClick,
        onEdit = vm::openEditor,
        onNewScript = vm::openNewScript,
        onScriptList = vm::openScriptList,
        onRecord = vm::openRecord,
        onTimer = vm::openTimer,
        onSettings = vm::openSettings,
        onHome = vm::openHome,
        onLog = vm::openLog,
        onExit = vm::onExit,
        onMore = vm::openControllerMoreView
    )
}

//无状态的可组合项，路由或页面判断逻辑应由调用方在外管理，
@Composable
fun ControllerContainer(
    state: ControllerState,
    onDrag: (Offset) -> Unit,
    onDragEnd: () -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onStop: () -> Unit,
    onEdit: () -> Unit,
    onNewScript: () -> Unit,
    onScriptList: () -> Unit,
    onRecord: () -> Unit,
    onTimer: () -> Unit,
    onSettings: (Context) -> Unit,
    onHome: (Context) -> Unit,
    onLog: () -> Unit,
    onExit: () -> Unit,
    onMore: () -> Unit
) {
    // One margin value sets both the inner padding and the corner radius, so a 4dp margin gives
    // 4dp padding and 8dp corners.
    val iconMargin = state.iconMarginSize
    val containerShape = RoundedCornerShape(2 * iconMargin)

    // Only 1 and 2 have special meaning; any other value, such as 0 or 3, falls through to the
    // vertical layout.
    val isHorizontal = when (state.direction) {
        1 -> true  // 强制水平
        2 -> !isVertical()  // 自动（根据方向）
        else -> false  // 垂直
    }
    if (isHorizontal) { // 水平
        // alpha wraps the whole panel, so the 0.9 background alpha is multiplied by state.alpha;
        // padding comes after border, so the icons sit iconMargin inside the outline.
        Row(modifier = Modifier
            .alpha(state.alpha)
            .background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.9f), shape = containerShape)
            .border(1.dp, MaterialTheme.colorScheme.outline, containerShape)
            .padding(iconMargin)
            .pointerInput(Unit) {
                // With Unit as the key the gesture coroutine is not restarted on recomposition, so
                // it keeps the onDrag and onDragEnd it received when first started.
                detectDragGestures(onDragEnd = onDragEnd) { change, dragAmount ->
                    change.consume()
                    // dragAmount is the pixel delta since the previous drag event, not the total
                    // from the start of the drag.
                    onDrag(dragAmount)
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
                // Row places the icons left to right from the start edge, top-aligned.
                ActionButtons(state, onPlay, onPause, onResume, onStop,
                    onEdit, onNewScript, onScriptList, onRecord, onTimer, onSettings, onHome,
                    onLog, onExit, onMore
                )
            }
    } else { // 垂直
        // Mirrors the Row branch with the same modifier chain and drag handling, only stacking the
        // icons top to bottom.
        Column(modifier = Modifier
            .alpha(state.alpha)
            .background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.9f), shape = containerShape,) //以及透明效果
            .border(1.dp, MaterialTheme.colorScheme.outline, containerShape)
            .padding(iconMargin)
            .pointerInput(Unit) {
                // Same drag wiring as the horizontal branch: deltas go to onDrag and the end of
                // the gesture goes to onDragEnd.
                detectDragGestures(onDragEnd = onDragEnd) { change, dragAmount ->
                    change.consume()
                    onDrag(dragAmount)
                }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
                // Column stacks the icons in the same order as the Row branch, aligned to the
                // start edge.
                ActionButtons(state, onPlay, onPause, onResume, onStop,
                    onEdit, onNewScript, onScriptList, onRecord, onTimer, onSettings, onHome,
                    onLog, onExit, onMore
                )
            }
    }
}
