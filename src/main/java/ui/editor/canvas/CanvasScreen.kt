/*
 * Canvas draws a clipped, zoomable surface: one gesture handler feeds pan and zoom into the shared
 * drag state, and an inner box reads that state's offset and scale to place the child. EmptyCanvas
 * is the centred prompt with an add button.
 */
package ui.editor.canvas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.publish2.ActionHandler
import motion.DragState as DataReportHolder

@Composable
fun Canvas(state: DataReportHolder, child: @Composable BoxScope.() -> Unit) {
    // The Unit key keeps the pointer block from restarting on recomposition, and remembering the
    // handler per state keeps one instance until the state object changes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f))
            .pointerInput(Unit, remember(state) { GestureHandler(state, 0) })
    ) {

        // The offset is multiplied by the scale, so offset (10, 20) at scale 2 moves the content
        // by (20, 40); unbounded wrapping lets the child outgrow the canvas from the top-left, and
        // clipping cuts off the overflow.
        Box(
            modifier = Modifier
                .offset { state.offset.value * state.scale.floatValue }
                .scale(state.scale.floatValue)
                .wrapContentSize(Alignment.TopStart, unbounded = true)
        ) {

            child()

        }

    }
}

/**
 * 空状态添加提示
 * @param onAddClick 添加节点回调
 */
@Composable
fun EmptyCanvas(onAddClick: () -> Unit) {

    // Text and button are centred together with 12 dp between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = "点击按钮添加第一个节点",
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.titleSmall
        )

        IconButton(onClick = onAddClick) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    }
}
