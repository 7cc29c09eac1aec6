/*
 * Draws a bordered box of the given size, shifted by offsetX and offsetY. It also ties a
 * HolderEffect, built from onChange and listener, to the composable's time in the composition.
 */
package app.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import app.effects.HolderEffect
import app.modifiers.withBorder

@Composable
fun AnimatedVisibilityScope.AreaTrackContent(
    width: Dp, height: Dp, offsetX: Dp, offsetY: Dp, fillColor: Long,
    onChange: (Any?) -> Unit, listener: AreaTrackState
) {
    // size is applied before offset, so the box keeps its width and height and is drawn displaced.
    // fillColor is a packed Color value, converted to ULong for Color.
    Box(
        withBorder(
            4,
            Modifier
                .size(
                    width = width,
                    height = height
                )
                .offset(
                    x = offsetX,
                    y = offsetY
                ),
            Dp(2f),
            Color(fillColor.toULong())
        )
    )

    // remember is keyed on onChange and listener, so a new HolderEffect is built only when one of
    // them changes.
    val handler = remember(onChange, listener) {
        HolderEffect(1, onChange, listener)
    }

    // Keying the effect on handler disposes the old effect and starts a new one whenever remember
    // yields a new handler.
    DisposableEffect(
        handler,
        handler
    )
}
