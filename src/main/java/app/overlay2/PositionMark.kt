/*
 * Draggable location marker for one coordinate input of the marked node. updatePosition reads the
 * coordinate stored under key1, keeps it in offset, and centers a pulsing 36dp icon window on it.
 * If there is no coordinate, it hides the window instead. During a drag, the offset and window
 * position change only in memory. clearMark ends the drag, writes offset back to the node under
 * key1 and commits it.
 */
package app.overlay2

import android.view.View
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.editor.edit.ActionLambda
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import kotlin.math.roundToInt
import ui.editor.canvas.GestureHandler

internal class PositionMark(
    host: MarkerViewModel ,
) : BaseMarkOverlay(host) {
    // ─── 标记 WindowManager.LayoutParams ─────────────────
    val layoutParams = createLayoutParams(
        touchable = true,
        flagNotFocusable = false
    )
    // ─── ComposeView ──────────────────────────────────────
    //   - createComposeView 绑定 Compose 生命周期。
    //   - keysState 确定标记对应的 key：
    //     * PositionMark: key1 = 坐标 key
    //     * PositionMark: ComposeView 中心 = 标记位置
    val view = createComposeView { renderView() }
    // 标记视觉尺寸：PositionMark 36dp（图标按钮）
    private val sizeDp = 36.dp
    // 标记尺寸的一半（px），用于将坐标居中于 ComposeView
    //   - 标记以坐标为中心：layoutParams.x = 坐标.x - halfSizePx
    val halfSizePx = (with(density) { sizeDp.toPx() } / 2).roundToInt()

    /**
     * Current marker coordinate in screen pixels. updatePosition loads it from the node and drag
     * handlers move it, but it reaches the node only through clearMark.
     */
    var offset = IntOffset.Zero
    override fun clearMark() {
        // The drag flag is reset first; if keysState is null, the offset is not saved.
        super.clearMark()
        val keys = keysState.value as MarkerKeys?
        keys?.key1?.let { saveOffset(it, offset); commitNode() }
    }

    // 定位窗口。若关联动作未设坐标则隐藏。
    override fun updatePosition() {
        val keys = keysState.value as MarkerKeys?
        val keyComp = keys?.key1 ?: ""
        val pos = lookupOffset(keyComp)
        val view = this.view
        if (pos != null) {
            // The loaded coordinate replaces the in-memory offset, so any drag movement not yet
            // saved by clearMark is discarded here.
            offset = pos
            // At density 3 the 36dp icon is 108px, so halfSizePx is 54 and a coordinate of (200,
            // 300) puts the window's top-left corner at (146, 246).
            layoutParams.x = pos.x - halfSizePx
            layoutParams.y = pos.y - halfSizePx
            attachView(view, layoutParams)
        } else {
            // Hiding leaves the window attached; the next attachView makes it visible again.
            if (view.visibility == View.VISIBLE) view.visibility = View.GONE
        }
    }

    // 带脉冲缩放动画、可拖动的定位图标
    @Composable
    private fun drawContent( ){
        val infiniteTransition = rememberInfiniteTransition("")
        // Scale runs from 1 down to 0.8 over 600 ms and then back, so one full pulse takes 1.2 s.
        val scale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0.8f,
            animationSpec = infiniteRepeatable(
                animation = tween(600, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = ""
        )

        // The pointer handler is keyed on Unit, so recomposition does not restart it. Scale comes
        // after size, so the pulse only changes drawing, and the 36dp layout size that halfSizePx
        // assumes stays fixed.
        Box(
            modifier = Modifier
                .pointerInput(Unit, GestureHandler(this@PositionMark, 2))
                .size(sizeDp ).scale(scale)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(0.6f), CircleShape)
                .padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = Icons.Outlined.MyLocation,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

    /** 渲染 PositionMark 的 Compose 内容 */
    @Composable
    fun renderView() {
        // 此处仅读取 key1 对应的坐标。
        val keys = keysState.value as MarkerKeys?
        val keyComp = keys?.key1 ?: ""
        // Reading keysState.value during composition subscribes to it, so assigning new keys
        // recomposes this content and repeats the lookup.
        val offset_ = lookupOffset(keyComp)
        // lookupOffset 在每次 recomposition 中调用。
        SideEffect { ActionLambda(9, this, offset_)() }
        drawContent( )
    }
}
