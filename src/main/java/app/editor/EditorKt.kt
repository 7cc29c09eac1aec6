/*
 * Hosts the editor screen. Editor puts the view model into LocalClassResolver for everything
 * composed inside ComposableHolder. EditorWrapper lays out a title bar, tool bar and canvas slot
 * over a tinted backdrop, choosing the layout from the passed physical size rather than from
 * layout constraints.
 */
package app.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Any composable below ComposableHolder that reads LocalClassResolver receives vm.
 */
@Composable
fun Editor(vm: EditorViewModel) {
    CompositionLocalProvider(
        LocalClassResolver provides vm
    ) {
        ComposableHolder(vm)
    }
}

@Composable
fun EditorWrapper(
    physicalScreenSize: IntSize,
    maxAlpha: Float,
    titleBar: @Composable () -> Unit,
    toolBar: @Composable () -> Unit,
    canvas: @Composable () -> Unit
) {
    val outer = Modifier.fillMaxSize()
    // Only a strictly taller size counts as portrait: 1080x2400 is portrait, while a square such
    // as 1000x1000 takes the landscape layout.
    val isPortrait = physicalScreenSize.width < physicalScreenSize.height

    // The first Box child is drawn underneath, so the 25% secondary tint lies behind the content
    // column, which maxAlpha fades as a whole.
    Box(
        modifier = outer,
        contentAlignment = Alignment.TopStart,
    ) {
        // background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.secondary.copy(alpha = 0.25f))
        )
        // contents
        Column(
            modifier = Modifier
                .alpha(maxAlpha)
                .displayCutoutPadding()
                .background(
                    MaterialTheme.colorScheme.background
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In portrait the bars stack at their own heights, and the canvas's weight hands it
            // whatever height is left.
            if (isPortrait) {
                // title bar
                titleBar()

                // tools
                toolBar()

                // canvas
                Box(modifier = Modifier.then(Modifier.weight(1f))) {
                    canvas()
                }
            } else {
                // tool bar and title bar in one row
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .then(
                            Modifier.border(
                                width = Dp.Hairline,
                                color = MaterialTheme.colorScheme.outlineVariant
                            )
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both boxes carry weight 1, so each bar gets half the row width, for example
                    // 1200 of 2400.
                    Box(modifier = Modifier.weight(1f)) {
                        toolBar()
                    }
                    Box(modifier = Modifier.weight(1f)) {
                        titleBar()
                    }
                }

                // canvas
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // The canvas spans the full width and takes the height left below the combined
                    // bar row.
                    canvas()
                }
            }
        }
    }
}
