/*
 * Draws the screenshot selection overlay from the view model's rectangle. A full-screen canvas
 * draws a dimmed layer with a clear area just larger than the selection, and sends touches on the
 * canvas to a handler built from the view model. Over it, a bordered box the size of the selection
 * has one drag handle at each corner and a pair of confirm/cancel buttons. The buttons go below
 * the box, or above it when the selection reaches near the screen bottom. The view model's onStart
 * runs once, when the overlay first composes.
 */
package app.screenshot

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.outlined.UnfoldMore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Two 28dp icon buttons side by side that call the view model's confirm and cancel callbacks
 * directly; cancel uses the theme error color.
 */
@Composable
fun Buttons(vm: ScreenshotViewModel) {
    Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        IconButton(
            onClick = vm::onConfirm,// 截图裁剪
            colors = IconButtonDefaults.iconButtonColors(containerColor = MaterialTheme.colorScheme.surface,contentColor =
                MaterialTheme.colorScheme.primary),
            modifier = Modifier.size(28.dp),
            content = {
                Icon(Icons.Default.Done, "截图裁剪")
            })
        IconButton(
            onClick = vm::onCancel,// 取消截图
            colors = IconButtonDefaults.iconButtonColors(containerColor = MaterialTheme.colorScheme.surface,contentColor =
                MaterialTheme.colorScheme.error),
            modifier = Modifier.size(28.dp),
            content = {
                Icon(Icons.Default.Close, "取消截图")
            })
    }

}

/**
 * One corner handle, aligned to a corner of the surrounding box and shifted outward by offset;
 * rotating the icon by 45 or -45 degrees turns its arrows to lie along that corner's diagonal.
 */
@Composable
fun BoxScope.ScaleButton(
    alignment: Alignment, offset: DpOffset, rotateDegree: Float, onDragStart: (Offset)->Unit) {
    // The handler is remembered per onDragStart instance; callers pass remembered lambdas, so it
    // stays the same across recompositions.
    val handler: DragGestureHandler = remember(onDragStart) {
        DragGestureHandler(onDragStart = onDragStart)
    }
    Icon(
        imageVector = Icons.Outlined.UnfoldMore,
        contentDescription = null,
        modifier = Modifier
            .align(alignment)
            .offset(offset.x, offset.y)
            .pointerInput(key1 = Unit, block = handler)
            .rotate(rotateDegree),
        tint = MaterialTheme.colorScheme.inversePrimary,
    )
}


@Composable
fun Screenshot(vm: ScreenshotViewModel) {
    // Reading value below makes this composable recompose whenever the selection rectangle
    // changes.
    val screenshotRect = vm.rectState
    val density = LocalDensity.current
    // Keyed on Unit, so onStart runs once when the overlay enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        vm.onStart()
    })
    val scrimColor = Color.Black.copy(alpha = 0.4f)
    // The clear area is 2px wider on each side, e.g. a selection from (100,100) to (300,200)
    // clears (98,98) to (302,202).
    val clearRect = screenshotRect.value.inflate(2f)
    // The canvas pointer handler is created once per view model; the draw lambda is rebuilt only
    // when clearRect changes.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(key1 = Unit, remember(vm) { CanvasPointerHandler(vm) }),
        onDraw = remember(clearRect) { CanvasDrawer(scrimColor, clearRect) },
    )
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val cornerSize = with(density) { 4.dp.toPx() }
        // Near the bottom of the screen the buttons go above the selection instead of below it
        val isOverFlow = with(vm.repository.getUIStatus().value) { screenshotRect.value.bottom > size.height * 0.9f }
        // Example: a selection bottom of 1900 on a 2000px-high screen exceeds 1800, so the
        // rectangle is moved up by 44dp converted to pixels.
        val actualRect1 = screenshotRect.value.inflate(cornerSize)
            .run { if (isOverFlow) translate(0f, -with(density) { 44.dp.toPx() }) else this }
        // The column's offset comes from this handler, which is rebuilt whenever the adjusted
        // rectangle changes.
        val gestureHandler = remember(key1 = actualRect1) { GestureTouchHandler(actualRect1) }
        Column(
            modifier = Modifier.offset(gestureHandler),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isOverFlow) Buttons(vm)
            // Width and height are rounded to whole pixels before conversion, e.g. 310.4px becomes
            // 310px, which is 155dp at density 2.
            Box(modifier = ModifierHelper.roundedBorder(4f,
                Modifier
                    .align(Alignment.Start)
                    .size(
                        with(density) {
                            actualRect1.run {
                                DpSize(width.roundToInt().toDp(), height.roundToInt().toDp())
                            }
                        }),
                2.dp,
                MaterialTheme.colorScheme.secondary,
            ), contentAlignment = Alignment.TopStart){
                // Each handle has an outward offset for its corner and its own drag target tagged
                // with that corner.
                ScaleButton(Alignment.TopStart, DpOffset(-16.dp, -16.dp), -45f,
                    remember(vm) {
                        NodeSideBarContent(vm, NodeSideBar.TopStart)
                    })
                ScaleButton(Alignment.TopEnd, DpOffset(16.dp, -16.dp), 45f,
                    remember(vm) {
                        NodeSideBarContent(vm, NodeSideBar.TopEnd)
                    })
                ScaleButton(Alignment.BottomStart, DpOffset(-16.dp, 16.dp), 45f,
                    remember(vm) {
                        NodeSideBarContent(vm, NodeSideBar.BottomStart)
                    })
                ScaleButton(Alignment.BottomEnd, DpOffset(16.dp, 16.dp), -45f,
                    remember(vm) {
                        NodeSideBarContent(vm, NodeSideBar.BottomEnd)
                    })
            }
            // Without overflow the buttons come after the box, so they appear 16dp below it.
            if (!isOverFlow) Buttons(vm)
        }
    }

}
