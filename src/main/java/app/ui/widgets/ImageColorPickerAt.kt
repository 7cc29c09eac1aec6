package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

/** [ImageColorPicker] for callers that want the color first and the pixel position as IntOffset. */
@Composable
fun ImageColorPicker(
    modifier: Modifier,
    bitmap: ImageBitmap,
    onColorChanged: (Color, IntOffset) -> Unit,
) = ImageColorPicker(modifier, bitmap) { position: androidx.compose.ui.geometry.Offset, color: Color ->
    onColorChanged(color, position.round())
}
