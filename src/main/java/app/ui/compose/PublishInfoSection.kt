package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.flow.mapping.AvatarImage
import app.publish.Tag
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Title block of the script detail list: the version's title and user count, then the author
 * (tap opens the author's page) with the VIP tag and the follow button; liked is whether the user
 * follows the author (the view model's follow state).
 */
@Composable
fun PublishInfoSection(
    info: PublishInfo,
    detail: PublishDetail,
    isVip: (UserInfo) -> Boolean,
    navController: NavHostController,
    liked: Boolean?,
    follow: (Boolean, UserInfo) -> Unit,
) {
    val author = info.author
    Column(Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(detail.title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            Text("${info.users}人使用", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelMedium)
        }
        Row(
            Modifier.fillMaxWidth().clickable { AuthorNavigator(info, navController)(author) },
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically
        ) {
            AvatarImage(author.avatar?.url, Modifier.size(36.dp).clip(CircleShape))
            Text(author.nickName ?: "", style = MaterialTheme.typography.titleSmall)
            if (isVip(author)) Tag("VIP", Color(0xFFFFF3E0), Color(0xFFFFA000), Color(0xFFFFA000))
            Column(Modifier.weight(1f)) {}
            OutlinedButton({ follow(liked == true, author) }) { Text(if (liked == true) "已关注" else "关注") }
        }
    }
}
