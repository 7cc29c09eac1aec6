package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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
 * Last block of the script detail list: the version's state, tags, description, instruction,
 * resolution, update time and the QQ group with its join button.
 */
@Composable
fun PublishTags(detail: PublishDetail, state: String, joinGroup: (PublishInfo) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Resolution(state, MaterialTheme.colorScheme.secondary)
            DetailSlot(detail, 0)()
        }
        SectionTitle("简介") { DetailSlot(detail, 1)() }
        SectionTitle("使用说明") { DetailSlot(detail, 2)() }
        SectionTitle("分辨率") { DetailSlot(detail, 3)() }
        SectionTitle("更新时间") { DetailSlot(detail, 5)() }
        val group = detail.qqGroup
        val info = publishInfo
        if (group != null && info != null) {
            SectionTitle("QQ群", { TextButton({ joinGroup(info) }) { Text("加入") } }) {
                Text(group, Modifier.padding(8.dp, 4.dp), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
