/*
 * Draws a publisher header row: a round avatar that passes the user to onClick when tapped, then a
 * weighted column with the nickname, optional VIP and official badges and an optional description,
 * then an optional trailing slot. showDescription sets both the avatar size (40dp or 20dp) and
 * whether the description line appears. UserTag draws the fixed-size badges.
 */
package app.ui.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.UserInfo
import app.flow.mapping.AvatarImage
import app.ui.ModifierHelper
import app.ui.compose2.UserInfoAction

@Composable
fun Publisher(
    spacing: Dp = 8.dp,
    userInfo: UserInfo,
    isVip: Boolean,
    showDescription: Boolean = true,
    onClick: (UserInfo) -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an avatar the bundled round logo is used instead. Both branches apply the same
        // size, click, border and circle clip.
        if (userInfo.avatar == null) {
            Image(
                painter = painterResource(R.drawable.app_logo_round),
                contentDescription = null,
                modifier = Modifier
                    .size(if (showDescription) 40.dp else 20.dp)
                    .clickable(onClick = remember(onClick, userInfo) {
                        // remember keeps one click handler across recompositions and rebuilds it
                        // only when onClick or userInfo changes.
                        UserInfoAction(onClick, userInfo, 1)
                    } as Function0<kotlin.Unit>)
                    .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                    .clip(CircleShape)
            )
        } else {
            AvatarImage(
                url = userInfo.avatar.url,
                modifier = Modifier
                    .size(if (showDescription) 40.dp else 20.dp)
                    .clickable(onClick = remember(userInfo, onClick) {
                        UserInfoAction(onClick, userInfo, 2)
                    } as Function0<kotlin.Unit>)
                    .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                    .clip(CircleShape)
            )
        }
        // weight(1f) gives this column all the width left after the avatar, which pushes any
        // trailing content to the row's end.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A null nickname falls back to a fixed placeholder name.
                Text(
                    text = userInfo.nickName ?: "匿名用户",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleSmall
                )
                // The badges are independent of each other, so a user can show both, with VIP
                // first.
                if (isVip) {
                    UserTag(Color(0xFFF0A519), "VIP")
                }
                if (userInfo.isOfficial) {
                    UserTag(Color(0xFFF06419), "官方")
                }
            }
            // A null description shows fixed placeholder text. When showDescription is false, the
            // line is left out entirely.
            if (showDescription) {
                Text(
                    text = userInfo.description ?: "暂无任何介绍",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        if (content != null) {
            content()
        }
    }
}

@Composable
fun UserTag(color: Color, text: String) {
    // Every badge is a fixed 32 by 20 dp box, so badges match in size whatever their text.
    Box(
        modifier = ModifierHelper.roundedBackground(
            4, Modifier.size(32.dp, 20.dp), color
        ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onTertiary,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
