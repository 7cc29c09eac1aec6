/*
 * Builds the script detail screen's title bar from the detail's title and the publish info, and
 * forwards every action to callbacks the screen passes in; it changes no data itself. The
 * official-only menu keeps its open state locally and closes before running either action.
 */
package app.publish

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.widgets.TitleBar
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Top bar of the script detail screen: back, the script's title and a share button. An official
 * user also gets a menu to take the script down or to set or clear its featured flag.
 */
@Composable
fun TopBar(
    share: (PublishInfo) -> Unit,
    item: PublishInfo,
    userInfo: UserInfo?,
    offline: (PublishInfo) -> Unit,
    detail: PublishDetail,
    featured: (String, Boolean) -> Unit
) {
    TitleBar(detail.title) {
        IconButton(onClick = { share(item) }) {
            Icon(Icons.Outlined.Share, contentDescription = "分享")
        }
        // The menu and its state exist only when userInfo is present and isOfficial is true. A
        // null or non-official user gets only the share button.
        if (userInfo?.isOfficial == true) {
            // The expanded flag is remembered inside the if branch, so it starts closed again
            // whenever the branch is left and re-entered.
            val expanded = remember { mutableStateOf(false) }
            IconButton(onClick = { expanded.value = true }) {
                Icon(Icons.Outlined.MoreVert, contentDescription = null)
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                DropdownMenuItem(text = { Text("下架") }, onClick = {
                    expanded.value = false
                    offline(item)
                })
                // The label and the flag sent both come from isFeatured: featured(id,
                // !isFeatured). For example, a featured item shows "取消精选" and sends false.
                DropdownMenuItem(text = { Text(if (item.isFeatured) "取消精选" else "精选") }, onClick = {
                    expanded.value = false
                    featured(item.id, !item.isFeatured)
                })
            }
        }
    }
}
