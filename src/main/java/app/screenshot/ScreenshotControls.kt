package app.screenshot

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.lifecycle.viewModelScope
import app.clicker.ui.ServiceCoroutine
import app.publish2.AppStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The service's screen state, under the name the crop screen uses. */
internal fun AppStateHolder.getUIStatus() = uiStatus

/** The crop screen's rounded frame helpers (app.ui.ModifierHelper). */
internal typealias ModifierHelper = app.ui.ModifierHelper

/** Frame border on corners of [radius] dp. */
internal fun app.ui.ModifierHelper.roundedBorder(
    radius: Float,
    modifier: androidx.compose.ui.Modifier,
    width: Dp,
    color: Color,
) = roundedBorder(radius.dp, modifier, width, color)

/**
 * Places the selection in the middle of the screen as an 80dp square; the user may then size it
 * between 12dp and 200dp.
 */
fun ScreenshotViewModel.onStart() {
    val minPx = density.run { 80.dp.toPx() }
    val containerSize = repository.getUIStatus().value.size
    val left = (containerSize.width / 2f) - (minPx / 2f)
    val top = (containerSize.height / 2f) - (minPx / 2f)
    rectState.value = Rect(left, top, left + minPx, top + minPx)
    minSize = density.run { 12.dp.toPx() }
    maxSize = density.run { 200.dp.toPx() }
}

/** Takes the screenshot, crops it to the selection and hands the result to the waiting request. */
fun ScreenshotViewModel.onConfirm() {
    viewModelScope.launch(Dispatchers.Main) { ServiceCoroutine(null, this@onConfirm, 12).invoke(this) }
}

/** Ends the capture without a picture. */
fun ScreenshotViewModel.onCancel() {
    ScreenshotManager.captureJob?.complete(null)
}

/** Calls [onDragStart] with each drag step of a corner handle. */
class DragGestureHandler(private val onDragStart: (Offset) -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures { change, dragAmount ->
            change.consume()
            onDragStart(dragAmount)
        }
    }
}

/** Dragging anywhere on the screen moves the whole selection. */
class CanvasPointerHandler(private val vm: ScreenshotViewModel) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures { change, dragAmount ->
            change.consume()
            vm.rectState.value = vm.rectState.value.translate(dragAmount)
        }
    }
}

/** Dims the screen with [scrimColor], leaving [clearRect] clear. */
class CanvasDrawer(private val scrimColor: Color, private val clearRect: Rect) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        drawRect(scrimColor)
        drawRect(Color.Transparent, clearRect.topLeft, clearRect.size, blendMode = BlendMode.Clear)
    }
}

/** Offset of the frame column: the top-left corner of [rect]. */
class GestureTouchHandler(private val rect: Rect) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = rect.topLeft.round()
}

/** The selection's four corners, each with the RectOffsetUpdater direction that moves it. */
enum class NodeSideBar(val alignment: Alignment, val direction: Int) {
    TopStart(Alignment.TopStart, 3),
    TopEnd(Alignment.TopEnd, 1),
    BottomStart(Alignment.BottomStart, 2),
    BottomEnd(Alignment.BottomEnd, 0),
}

/** Moves [corner] of the selection by the drag step, within the view model's size limits. */
class NodeSideBarContent(private val vm: ScreenshotViewModel, private val corner: NodeSideBar) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = vm.clampRect(corner.alignment, RectOffsetUpdater(offset, corner.direction))
}
