/*
 * Draws the full-screen translucent recording surface. Raw touch events go through a
 * GestureTouchHandler with tag 0, which feeds strokes into the view model; a centered card shows
 * the hint text, and a last full-size layer paints through u5_2, built from the view model and the
 * theme's primary color.
 */
package app.gesture

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.gesture.GestureStrokesDrawer as u5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.modifier.roundedBackground
import ui.modifier.roundedBorder

/**
 * 手势录制界面
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GestureRecorderView(vm: GestureViewModel) {
    // Keyed on Unit, so strokes are reset once each time this view enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { vm.resetStrokes() }


    // remember(vm) keeps one handler across recompositions; the cast only retypes it from (Any?)
    // -> Any? to the MotionEvent callback that pointerInteropFilter expects.
    Box(modifier = Modifier.fillMaxSize()
        .alpha(0.6f)
        .background(color = MaterialTheme.colorScheme.surface)
        .pointerInteropFilter(onTouchEvent = remember(vm) { GestureTouchHandler(vm, 0) as (MotionEvent) -> Boolean }),
        contentAlignment = Alignment.Center
    ) {
        // 中心提示文字
        val cornerSize = 8f
        Box(
            modifier = roundedBorder(
                cornerSize,
                roundedBackground(cornerSize, Modifier.alpha(0.7f), MaterialTheme.colorScheme.surfaceVariant),
                3.dp,
                MaterialTheme.colorScheme.outlineVariant
            )
                .padding(36.dp)
        ) {
            Text(
                text = "录制你想执行的手势\n支持多点触摸",
                style = MaterialTheme.typography.titleLarge,
                color =MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Center,
            )
        }

        val primary = MaterialTheme.colorScheme.primary
        // Declared after the hint card so its drawing lands on top; remembered on both vm and
        // primary so a theme color change builds a new drawer.
        Box(modifier =  Modifier.fillMaxSize()
            .drawBehind(remember(vm, primary) { u5_2(vm, primary) })
        )


    }

}
