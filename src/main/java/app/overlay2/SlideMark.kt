/*
 * Shows a slide gesture as three overlay windows: a rotated line pill between two points and a
 * draggable icon at each end. updatePosition loads the points into startOffset and endOffset
 * through lookupOffset for the keys in keysState, then places each icon window so that the icon's
 * centre sits on its point. Dragging an icon rewrites its offset state, which recomposes the line.
 * LineContent publishes the line's angle in lineAngle so that both icons rotate with it. clearMark
 * writes the current offsets back through saveOffset.
 */
package app.overlay2

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.outlined.ArrowCircleRight
import androidx.compose.material.icons.outlined.DownloadForOffline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 滑动标记
 * 管理 3 个独立悬浮窗 (连线, 起点图标, 终点图标)，起点和终点图标可拖动。
 */
class SlideMark(m: MarkerViewModel) : BaseMarkOverlay(m) {

    val startParams = createLayoutParams(true, false)
    val endParams = createLayoutParams(true, false)
    val lineParams = createLayoutParams(false, true)

    val iconSize = 36.dp
    /**
     * Half the icon size in pixels, rounded. At density 2 the 36dp icon is 72px, which gives 36.
     * It shifts each icon window's top-left corner so that the icon centre lands on its point.
     */
    val iconRadiusPx = (with(density) { iconSize.toPx() } / 2).roundToInt()

    /**
     * Pixel positions of the two points. updatePosition, the drag handlers and ViewContent's
     * SideEffect write them, and LineContent reads them. lineAngle holds the line direction in
     * degrees for both icons.
     */
    val startOffset = mutableStateOf(IntOffset.Zero)
    val endOffset = mutableStateOf(IntOffset.Zero)
    val lineAngle = mutableFloatStateOf(0f)

    val lineView =
        createComposeView { ViewContent() }

    val startView =
        createComposeView { StartContent() }

    val endView =
        createComposeView { EndContent() }

    override fun clearMark() {
        super.clearMark()
        // If key1 is missing, the method returns at once and key2 is not saved either. Each save
        // is followed by its own commitNode call.
        keysState.value?.key1
            ?.also{saveOffset(it, getStartOffset());commitNode() }
            ?: return
        keysState.value?.key2
            ?.also{saveOffset(it, getEndOffset());commitNode() }
            ?: return
    }

    override fun updatePosition() {
        val startId = keysState.value?.key1 ?: ""
        // If either point fails to resolve, all three windows are hidden. When only the end lookup
        // fails, startOffset has already been updated.
        val start = lookupOffset(startId) ?: run {
            hideViews()
            return
        }
        startOffset.value = start
        val endId = keysState.value?.key2 ?: ""
        val end = lookupOffset(endId) ?: run {
            hideViews()
            return
        }
        endOffset.value = end

        // 更新连线
        attachView(lineView, lineParams)

        // 更新起点图标
        startParams.x = getStartOffset().x  - iconRadiusPx
        startParams.y = getStartOffset().y - iconRadiusPx
        attachView(startView, startParams)

        // 更新终点图标
        endParams.x = getEndOffset().x - iconRadiusPx
        endParams.y = getEndOffset().y - iconRadiusPx
        attachView(endView, endParams)
    }

    @Composable
    fun EndContent() {
        Box(
            modifier = Modifier
                .size(iconSize)
                // 监听滑动
                .pointerInput(Unit) {
                    // Each drag step adds the rounded pixel delta to the current end point. The
                    // window params are not touched here.
                    detectDragGestures { _, dragAmount ->
                        endOffset.value = getEndOffset() + dragAmount.round()
                    }
                }
                .background(color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f), shape = CircleShape)
                .padding(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // 图标
            Icon(
                imageVector = Icons.Outlined.DownloadForOffline,
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(lineAngle.floatValue - 90f),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    @Composable
    fun LineContent() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.TopStart, unbounded = true),
        ) {
            val diff= getEndOffset() - getStartOffset()
            // For diff (30, 40) the length is 50 and atan2 gives about 53.13 degrees. The angle is
            // written during composition so that both icons read it.
            val lineLength = sqrt(diff.y.toDouble().pow(2) + diff.x.toDouble().pow(2)).roundToInt()
            val angle = (atan2(diff.y.toDouble(), diff.x.toDouble()) * 180 / PI).toFloat()
            lineAngle.floatValue = angle
            // 连线以两个图标中心的中点为中心
            val iconOffset = (getStartOffset() - IntOffset(iconRadiusPx, iconRadiusPx)) -
                    IntOffset((lineLength / 2), 0)+ diff / 2f
            val lineWidth = with(LocalDensity.current) { lineLength.toDp() }

            // The width is the line length plus one icon size, so the pill reaches half an icon
            // beyond each point.
            Box(
                modifier = Modifier
                    .fixSize(lineWidth + iconSize, iconSize)
                    .offset { iconOffset }
                    .rotate(angle)
                    .background(
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                        shape = RoundedCornerShape(iconSize)
                    )
                    .padding(vertical = 4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.ArrowForward,
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
                )
            }
        }
    }

    @Composable
    fun StartContent() {
        Box(
            modifier = Modifier
                .size(iconSize)
                // 监听滑动
                .pointerInput(Unit) {
                    detectDragGestures { _, dragAmount ->
                        startOffset.value = getStartOffset() + dragAmount.round()
                    }
                }
                .background(color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f), shape = CircleShape)
                .padding(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // 图标
            Icon(
                imageVector = Icons.Outlined.ArrowCircleRight,
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(lineAngle.floatValue),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    @Composable
    fun ViewContent() {
        // The lookups run on every composition. The SideEffect applies their results only after
        // composition succeeds; otherwise the previous offsets stay.
        val startId = keysState.value?.key1 ?: ""
        val start = lookupOffset(startId)
        val endId = keysState.value?.key2 ?: ""
        val end = lookupOffset(endId)

        // 两端位置都存在时同步到状态
        SideEffect {
            if (start != null && end != null) {
                startOffset.value = start
                endOffset.value = end
            }
        }

        LineContent()
    }

    fun getEndOffset(): IntOffset {
        return endOffset.value
    }

    fun getStartOffset(): IntOffset {
        return startOffset.value
    }

    fun hideViews() {
        // Only views that are currently VISIBLE become GONE; INVISIBLE views are left as they are.
        if (endView.visibility == View.VISIBLE) endView.visibility = View.GONE
        if (startView.visibility == View.VISIBLE) startView.visibility = View.GONE
        if (lineView.visibility == View.VISIBLE) lineView.visibility = View.GONE
    }
}
