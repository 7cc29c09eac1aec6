/*
 * Wraps any content in a Box with its own text toolbar. A DialogTextToolbar is provided through
 * LocalTextToolbar to everything composed in child. While that toolbar's shown state is true, a
 * Popup renders InputTextToolbar with its cut, copy, paste and select-all callbacks.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlin.math.roundToInt

@Composable
fun CopyPasteBox(
    modifier: Modifier = Modifier,
    child: @Composable BoxScope.() -> Unit
) {

    // 创建 DialogTextToolbar 实例，用于处理文本
    val textToolbar = remember {
        // remember keeps one instance for this call site across recompositions, so the shown state
        // and the callbacks survive redraws.
        DialogTextToolbar()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        CompositionLocalProvider(LocalTextToolbar provides textToolbar) {
            child()
        }

        // 如果工具栏处于显示状态
        if (textToolbar.shown.value) {
            // The popup sits 40dp above the box's top-left corner, converted with the current
            // density: at density 2.0, 40dp is 80px, giving an offset of y = -80.
            val spacePx = with(LocalDensity.current) {
                40.dp.toPx()
            }
            Popup(
                offset = IntOffset(
                    x = 0,
                    y = -spacePx.roundToInt()
                ),
                onDismissRequest = {
                    textToolbar.shown.value = false
                },
                content = {
                    InputTextToolbar(
                        textToolbar.onCut,
                        textToolbar.onCopy,
                        textToolbar.onPaste,
                        textToolbar.onSelectAll,
                    )
                },
            )
        }
    }
}
