@file:JvmName("ColorSchemes")

package app.compat

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

// ColorScheme colour getters (and TextOverflow.Ellipsis) under names Java can call; a Color is its
// packed Long, a TextOverflow its Int.

@JvmName("getError_0d7_KjU") fun error(c: ColorScheme): Color = c.error
@JvmName("getOnSurfaceVariant_0d7_KjU") fun onSurfaceVariant(c: ColorScheme): Color = c.onSurfaceVariant
@JvmName("getOutline_0d7_KjU") fun outline(c: ColorScheme): Color = c.outline
@JvmName("getSecondary_0d7_KjU") fun secondary(c: ColorScheme): Color = c.secondary
@JvmName("getPrimary_0d7_KjU") fun primary(c: ColorScheme): Color = c.primary
@JvmName("getSurfaceVariant_0d7_KjU") fun surfaceVariant(c: ColorScheme): Color = c.surfaceVariant
@JvmName("getEllipsis_gIe3tQ8") fun ellipsis(): TextOverflow = TextOverflow.Ellipsis
