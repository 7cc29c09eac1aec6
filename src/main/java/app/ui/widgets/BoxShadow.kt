package app.ui.widgets

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.boxShadow(
    borderRadius: Dp = 0.dp
): Modifier {
    val shadowColor = Color.Black.copy(alpha = 0.25f)

    val elevation = 0.dp
    val offsetY = 4.dp
    val blurRadius = 4.dp
    // Fixed look: 25% black shifted 4dp down with 4dp blur and no elevation; only borderRadius
    // varies.
    return this then drawBehind(
        BlurShadowDrawer(elevation, offsetY, blurRadius, borderRadius, shadowColor)
    )
}
