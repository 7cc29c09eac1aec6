/*
 * Draws a 60 dp circular button that shows two lines of text. Tapping it clears the
 * isShowFloatButton flag on the view model's markRepo. Other pointer input on the same circle goes
 * to a PointerHandler, which is remembered per markRepo object and density.
 */
package app.editor.canvasfloat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.editor.CanvasEditorKeys
import app.ui.widgets.PointerHandler

@Composable
fun floatButton() {
    // The view model comes from a composition local, so this composable must sit under a provider
    // for scriptEditorViewModel.
    val viewModel = CanvasEditorKeys.scriptEditorViewModel.current
    val appState = viewModel.markRepo

    // 获取密度
    val density = LocalDensity.current

    // Clip comes before background, so the fill is drawn circular. Clickable comes after clip, so
    // its touch feedback stays inside the circle as well.
    Box(
        modifier = Modifier.size(60.dp).clip(CircleShape).background(
            MaterialTheme.colorScheme.surfaceVariant
        ).border(
            width = 4.dp, color = MaterialTheme.colorScheme.outlineVariant, shape = CircleShape
        ).clickable {
            // Clearing this flag is the only effect of a tap. Because the pointerInput key is
            // Unit, its block is not restarted when this composable recomposes.
            appState.isShowFloatButton = false
        }.pointerInput(
            Unit,
            remember(appState, density) { PointerHandler(3, appState, density) }
        ),
        contentAlignment = Alignment.Center,
    ) {
        // The embedded newline splits the label into two centred lines inside the circle.
        Text(
            "继续\n编辑",
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
