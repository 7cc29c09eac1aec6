package app.publish

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.flow.mapping.AvatarImage
import app.ui.compose.AuthorNavigator
import app.ui.widgets.WebViewState
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Pieces of the script detail screen's body (ScriptDetailBody) that the body calls by name.

/** Tint of a reaction icon and its count: primary when set, muted otherwise. */
@Composable
fun activeTint(active: Boolean) = thumbColor(active)

/**
 * Click of a reaction button: [kind] 0 is the like, 1 the favourite. The reaction call gets the
 * current state (true: already liked / favourited, so the click takes it back).
 */
class ReactionClick(
    private val scope: CoroutineScope,
    private val react: suspend (Boolean) -> Unit,
    private val info: PublishInfo,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val set = if (kind == 0) info.user?.like ?: false else info.user?.favorite ?: false
        scope.launch { react(set) }
    }
}

/**
 * Send action of the comment sheets: posts [text] on [info] under parent, addressed to target,
 * then runs done to clear the input. [mode] 0 is the comment list (a null parent makes a
 * top-level comment); 1 is the reply sheet, where parent is the thread's root and an unchosen
 * target falls back to the root's author.
 */
class CommentActionTask(
    private val post: suspend (PublishInfo, String, PublishComment?, UserInfo?) -> Unit,
    private val info: PublishInfo,
    private val scope: CoroutineScope,
    private val mode: Int,
) : (String, PublishComment?, UserInfo?, () -> Unit) -> Unit {
    override fun invoke(text: String, parent: PublishComment?, target: UserInfo?, done: () -> Unit) {
        val to = if (mode == 1) target ?: parent?.user else target
        scope.launch {
            post(info, text, parent, to)
            done()
        }
    }
}

object ScriptDetailSingletons {
    /** Content of the review button shown while the version waits for review (state 0). */
    val errorButtonContent: @Composable RowScope.() -> Unit = { Text("审核") }
}

/**
 * Scrolling part of the script detail screen: the image / video pager, title and state, author
 * with follow button (liked is only a key of the content), tags, description, instruction, resolution, update time and the QQ group.
 */
fun ScriptDetailBodyLazy(
    pagerState: PagerState,
    detail: PublishDetail,
    web: WebViewState,
    pageCount: Int,
    bigIndex: MutableIntState,
    bigImage: MutableState<Boolean>,
    info: PublishInfo,
    isVip: (UserInfo) -> Boolean,
    navController: NavHostController,
    liked: Boolean?,
    follow: (Boolean, UserInfo) -> Unit,
    state: String,
    joinGroup: (PublishInfo) -> Unit,
): LazyListScope.() -> Unit = {
    if (pageCount > 0) item {
        @Suppress("UNCHECKED_CAST")
        val page = DetailPagerPage(detail, web, pageCount, bigIndex, bigImage as MutableState<Any?>)
        HorizontalPager(pagerState, Modifier.fillMaxWidth().aspectRatio(16f / 9f)) { page(this, it) }
    }
    item {
        Row(
            Modifier.fillMaxWidth().padding(8.dp),
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically
        ) {
            Text(detail.title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            Resolution(state, MaterialTheme.colorScheme.secondary)
        }
    }
    item {
        val author = info.author
        Row(
            Modifier.fillMaxWidth().clickable { AuthorNavigator(info, navController)(author) }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically
        ) {
            AvatarImage(author.avatar?.url, Modifier.size(36.dp).clip(CircleShape))
            Text(author.nickName ?: "", style = MaterialTheme.typography.titleSmall)
            if (isVip(author)) Tag("VIP", Color(0xFFFFF3E0), Color(0xFFFFA000), Color(0xFFFFA000))
            Column(Modifier.weight(1f)) {}
            // The screen has no follow state; the view model answers an existing follow.
            OutlinedButton({ follow(false, author) }) { Text("关注") }
        }
    }
    item { SectionTitle("标签") { DetailSlot(detail, 0)() } }
    item { SectionTitle("简介") { DetailSlot(detail, 1)() } }
    item { SectionTitle("使用说明") { DetailSlot(detail, 2)() } }
    item { SectionTitle("分辨率") { DetailSlot(detail, 3)() } }
    item { SectionTitle("更新时间") { DetailSlot(detail, 5)() } }
    detail.qqGroup?.let { group ->
        item {
            SectionTitle("QQ群", { TextButton({ joinGroup(info) }) { Text("加入") } }) {
                Text(group, Modifier.padding(8.dp, 4.dp), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
