package app.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import ui.vip.AddItem
import java.util.Date

/**
 * The first, color and extra values are untyped, and each composable casts them (color is the
 * dot colour of ClickTrack and the server time of AddDeviceItem). Passing the wrong types
 * throws ClassCastException.
 */
class ComposeBlock(private val first: Any?, private val color: Any?, private val extra: Any?, private val kind: Int) {
    @Composable fun ClickTrack(scope: AnimatedVisibilityScope) {
        val state = first as ClickTrackState
        val onChange = extra as (ClickTrackState) -> Unit
        Box(Modifier.size(clickPointSize).offset { state.offset - centerOffset }.background(color as Color, CircleShape))
        // Keyed on state, so the effect is set up once per state. onChange receives the state when
        // this block leaves composition or the state changes.
        DisposableEffect(state) { onDispose { onChange(state) } }
    }

    @Composable fun AddDeviceItem(scope: LazyItemScope) {
        // A null VIP flag is treated like false.
        val vip = first as Boolean?
        val date = extra as Date?
        when {
            // VIP users get the three-device tier with the date. Everyone else gets one device and
            // no date.
            vip == true -> AddItem(color as Long, "高级会员（3台）", null, date, 3, "续费")
            else -> AddItem(color as Long, "普通会员（1台）", null, null, 1, "升级")
        }
    }
}
