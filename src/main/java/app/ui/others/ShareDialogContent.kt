/*
 * Draws a row of three share targets, WeChat, QQ and a More button, each an icon above a label.
 * Touches on each column go to a GestureHandler built from that target's click callback, the
 * shared onChannel callback and a fixed index of 0, 1 or 2 from left to right. The click callbacks
 * come in through the constructor, while onChannel is passed to Content on each call.
 */
package app.ui.others

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.R

class ShareChannelContent(
    private val onWeChatClick: () -> Unit,
    private val onQqClick: () -> Unit,
    private val onMoreClick: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content(onChannel: (String) -> Unit) {
        // Items sit 40 dp apart and are top-aligned, with 20 dp kept below the row.
        Row(modifier = Modifier.padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalAlignment = Alignment.Top) {
            // remember is keyed on both callbacks, so a new handler is built only when either of
            // them changes; the pointerInput key stays Unit.
            Column(modifier = Modifier.pointerInput(
                Unit, remember(onWeChatClick, onChannel) { GestureHandler(onWeChatClick, onChannel, 0) }
            ),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(R.drawable.wechat), modifier = Modifier
                    .size(48.dp), contentDescription = null)
                // Labels are fixed strings, not string resources.
                Text(text = "微信")
            }
            Column(modifier = Modifier.pointerInput(
                Unit, remember(onQqClick, onChannel) { GestureHandler(onQqClick, onChannel, 1) }
            ),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(R.drawable.qq), modifier = Modifier
                    .size(48.dp), contentDescription = null)
                Text(text = "QQ")
            }
            Column(modifier = Modifier.pointerInput(
                Unit, remember(onMoreClick, onChannel) { GestureHandler(onMoreClick, onChannel, 2) }
            ),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The More entry uses a vector icon instead of an image. It is drawn in the
                // background color on an outline-colored circle and sized to match the 48 dp
                // images beside it.
                Icon(imageVector = Icons.Outlined.MoreHoriz, modifier = Modifier
                    .size(48.dp)
                    .background(MaterialTheme.colorScheme.outline, CircleShape),
                    tint = MaterialTheme.colorScheme.background, contentDescription = null)
                Text(text = "更多")
            }
        }
    }
}
