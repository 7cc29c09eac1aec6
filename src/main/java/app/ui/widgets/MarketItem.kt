/*
 * Builds the card for one market listing and its parts. MarketItem draws nothing when the listing
 * has no detail; otherwise it stacks a type tag with the title, the publisher row, a description
 * cut to three lines, a strip of images and a bottom bar. The bottom bar reads the viewer's like,
 * favorite and used flags from the listing and shows a counter for each, plus a price. The
 * callbacks never change these flags here; each one gets the flag's value from before the tap, so
 * the caller decides how to toggle it and must supply updated data.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload as FilledFileDownload
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp as FilledThumbUp
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import app.publish.ImageRowContent
import app.publish.PublishDetailContent2
import kotlinx.coroutines.CoroutineScope

@Composable
fun MarketItem(
    publishInfo: PublishInfo,
    isFollowing: Boolean,
    clickLike: (CoroutineScope, PublishInfo, like: Boolean) -> Unit,
    clickFav: (CoroutineScope, PublishInfo, like: Boolean) -> Unit,
    onClick: (PublishInfo) -> Unit,
    onPublisherClick: ((UserInfo) -> Unit)? = null
) {
    // With no detail there is no title, description or price to show, so the whole card is
    // skipped.
    val publish = publishInfo.detail ?: return
    val publisher = publishInfo.author
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = remember(onClick, publishInfo) {
            { onClick(publishInfo) }
        }),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the exact type "script" gets the first label; any other value, including null, gets
        // the second.
        ScriptName(
            type = if (publishInfo.type == "script") "脚本" else "组件",
            name = publish.title,
            content = PublishDetailContent2(publish)
        )
        // When no publisher callback is given, an empty lambda is passed, so tapping the publisher
        // does nothing.
        Publisher(4.dp, publisher, isFollowing, false, onPublisherClick ?: {})
        Text(
            text = publish.description,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(128.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            content = ImageRowContent(publish, 0)
        )
        // onClick is passed as the download action, so tapping the download counter does the same
        // as tapping the card.
        PublishBottom(publishInfo, publish, clickLike, clickFav, onClick)
    }
}

@Composable
fun PublishBottom(
    info: PublishInfo,
    publishDetail: PublishDetail?,
    clickLike: (CoroutineScope, PublishInfo, like: Boolean) -> Unit,
    clickFav: (CoroutineScope, PublishInfo, like: Boolean) -> Unit,
    clickDownload: (PublishInfo) -> Unit
) {
    val scope = rememberCoroutineScope()
    // A missing user record counts as not liked, not favorited and not used.
    val liked = info.user?.like ?: false
    val favoated = info.user?.favorite ?: false
    // Liked and favorited are read again on each recomposition. This value is remembered with no
    // key, so it keeps the used flag from the first composition.
    val downloaded = remember { mutableStateOf(info.user?.used ?: false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The callback gets liked as it was before the tap; for example, true means the viewer is
        // undoing a like.
        ThumbItem(
            Icons.Outlined.ThumbUp,
            Icons.Filled.FilledThumbUp,
            info.likes,
            liked,
            remember(scope, clickLike, liked, info) {
                { clickLike(scope, info, liked) }
            })
        ThumbItem(
            Icons.Outlined.StarOutline,
            Icons.Filled.Star,
            info.favorites,
            favoated,
            remember(scope, clickFav, favoated, info) {
                { clickFav(scope, info, favoated) }
            })
        ThumbItem(
            Icons.Outlined.FileDownload,
            Icons.Filled.FilledFileDownload,
            info.users,
            downloaded.value,
            remember(clickDownload, info) {
                { clickDownload(info) }
            })
        // Weight 1f with end alignment pushes the price to the right edge of the row.
        publishDetail?.let { detail ->
            val period =
                remember(detail.period) {
                    // Any period other than 1 or 2 gets the last suffix. Period 0 also lands here,
                    // but the price text below skips the suffix in that case.
                    when (detail.period) {
                        1 -> "月"
                        2 -> "年"
                        else -> "永久"
                    }
                }
            // Price is stored in hundredths, so 1990 with period 1 shows as 19.9 followed by the
            // currency and the month suffix.
            Text(
                text = if (detail.period == 0) "免费" else "${detail.price / 100f}元/${period}",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.End
            )
        }
    }
}

@Composable
fun ScriptName(
    type: String?,
    name: String,
    content: (@Composable () -> Unit)?
) {
    // The weighted title fills the space between the tag and the optional trailing content.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A null type still draws the tag's background and padding, just with empty text.
        Text(
            text = type ?: "",
            modifier = Modifier
                .roundedBackground(4f, color = MaterialTheme.colorScheme.secondaryContainer)
                .padding(horizontal = 4.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // When content is null, the row holds only the tag and the title.
        content?.invoke()
    }
}

/**
 * Shows an icon and a count, both drawn in the primary color with the second icon when clicked,
 * otherwise in the outline color with the first icon.
 */
@Composable
fun ThumbItem(
    initIcon: ImageVector,
    clickedIcon: ImageVector,
    count: Int,
    clicked: Boolean,
    onClick: () -> Unit
) {
    // The remembered wrapper is replaced only when onClick changes.
    Row(
        modifier =
            Modifier.clickable(onClick = remember(onClick) {
                { onClick() }
            }),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The counter text uses float division, so 1234 shows as 1.234k rather than a rounded
        // value.
        Icon(
            imageVector = if (clicked) clickedIcon else initIcon,
            modifier = Modifier.size(24.dp),
            contentDescription = null,
            tint = if (clicked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
        )
        // Counts above 999 are shown in thousands, e.g. "1.5k"
        Text(
            text = if (count <= 999) count.toString() else "${count / 1000f}k",
            color = if (clicked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
