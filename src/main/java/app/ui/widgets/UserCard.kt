/*
 * Renders a user profile card in Jetpack Compose. A top row holds a circular avatar, the nickname
 * with an optional VIP tag and caller-supplied extra content, the user ID with an optional copy
 * action, a description, and caller content on the right. Unless lightMode is set, a bottom row
 * lays out the CardItemData entries as equal-width columns, each drawn by CardItem. All data comes
 * in through parameters, and taps are reported back through the onClick and onCopyId callbacks
 * rather than handled here.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Beenhere
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.flow.mapping.AvatarImage
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.UserInfo
import app.ui.ModifierHelper

/**
 * Draws one bottom-row entry as a label over a value, both centered, and makes the whole column
 * tappable so a tap anywhere on it calls data.onClick.
 */
@Composable
fun CardItem(modifier: Modifier, data: CardItemData) {
    // Passing indication = null removes the visual press feedback, and the interaction source is
    // remembered so the same instance survives recomposition instead of a new one being created
    // each time.
    Column(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { data.onClick() },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title uses the smaller body style and the content uses the title style, so the value
        // stands out over its label.
        Text(
            text = data.title,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = data.content,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * card背景
 * column(最外层, 纵向排列)
 *  横向排列(padding 8.dp)
 *   圆形头像(60.dp)
 *   数据结构
 *    用户昵称(单行显示)
 *    描述
 *   右侧操作content
 *  横向排列(空间填充 weight)
 *   (数据 count)(几等分)
 * @param info 显示卡片所需要的基础用户信息(头像, 昵称, ID, 描述)
 * @param cardItems 底部展示的若干个功能卡片(数据 / 按钮)
 */
@Composable
fun UserCard(
    info: UserInfo,
    isVip: Boolean,
    lightMode: Boolean,
    cardItems: List<CardItemData>,
    onCopyId: (() -> Unit)? = null,
    extraContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // padding is chained after cardBackground, so the 12.dp inset lies inside the modifiers that
    // cardBackground returns for the 16f value, the full width and the surface color tonally
    // elevated by 1.dp.
    Column(
        modifier = ModifierHelper
            .cardBackground(
                16f,
                Modifier.fillMaxWidth(),
                MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp)
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // content() is the last child of this row, so caller content sits to the right of the text
        // column, which takes all leftover width through weight(1f).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null avatar falls back to the dark launcher icon. Both branches clip to a circle
            // and size to 60.dp, so either image takes the same shape.
            if (info.avatar == null) Image(
                painter = painterResource(R.mipmap.ic_launcher_dark),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(60.dp)
            )
            else AvatarImage(
                info.avatar.url,
                Modifier
                    .clip(CircleShape)
                    .size(60.dp)
            )
            /**
             * 昵称, ID 与描述
             */
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Groups the nickname row and the ID row with no spacing between them, while the
                // description below keeps the outer 4.dp gap.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight with fill = false lets a short name shrink to its own width, so
                        // the VIP tag follows right after it. A long name is capped at the
                        // leftover space and cut to one line with an ellipsis instead of pushing
                        // the tag and extraContent out. A null nickname shows the anonymous-user
                        // placeholder.
                        Text(
                            text = info.nickName ?: "匿名用户",
                            modifier = Modifier.weight(1f, fill = false),
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // 如果是VIP用户, 右侧展示VIP标志
                        if (isVip) Row(
                            modifier = ModifierHelper
                                .tagBackground(4f, Modifier, Color(0xFFF0A519))
                                .padding(2.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon and text are both white, to stand on the orange color
                            // passed to tagBackground.
                            Icon(
                                imageVector = Icons.Outlined.Beenhere,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.White
                            )
                            Text(
                                text = "VIP",
                                style = MaterialTheme.typography.labelMedium,
                                color = Color.White
                            )
                        }
                        // extraContent is appended after the VIP tag in the same row, and nothing
                        // is drawn when it is null.
                        extraContent?.invoke()
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The ID text stays clickable even when onCopyId is null. In that case
                        // ?.invoke makes a tap do nothing, and with indication = null there is no
                        // press feedback either.
                        Text(
                            text = "ID:${info.userId}",
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onCopyId?.invoke() },
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.outline
                        )
                        // 增加复制按钮
                        if (onCopyId != null) Icon(
                            imageVector = Icons.Outlined.ContentCopy,
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable { onCopyId() },
                            tint = MaterialTheme.colorScheme.outline
                        )
                    }
                }
                // A null description falls back to a placeholder text.
                Text(
                    text = info.description ?: "暂无任何介绍",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // content
            content()
        }
        // lightMode 为 true 时隐藏底部卡片数据区域
        if (!lightMode) Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each entry gets weight 1f, so the row is split evenly: with three items, each column
            // takes one third of the width. An empty list leaves the row with no children.
            repeat(cardItems.size) {
                CardItem(
                    modifier = Modifier.weight(1f),
                    data = cardItems[it]
                )
            }
        }
    }
}
