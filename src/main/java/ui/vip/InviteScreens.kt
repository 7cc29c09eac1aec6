/*
 * Compose screens for invite history. MyInvite fetches the count once through InviteCountViewModel
 * and passes it, with the repository's paged invite loader, to MyInviteWrapper. MyInviteWrapper
 * builds the scaffold and paging controller. InviteItem renders one invite as a timestamp line and
 * a message with the invitee id partly masked.
 */
package ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.zalnebex.util.FavListHelper
import app.math.Clamp
import app.text.StringUtils
import app.util.PagedLoader

import com.evdanix.app.zalnebex.data.model.Invite

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun InviteItem(invite: Invite) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp, horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = formatDateTime(invite.createdAt),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
        )
        // An amount of 0 means a plain invite. Any other amount is divided by 100 for display, so
        // 1250 shows as 12.5.
        Text(
            text = if (invite.amount == 0) "成功邀请用户${maskMiddle(invite.inviteesId)}" else "用户${maskMiddle(invite.inviteesId)}开通高级会员，获得佣金${(invite.amount / 100f)}元",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun MyInvite(
    viewModel: InviteCountViewModel = hiltViewModel()
) {
    val cnt = remember { mutableIntStateOf(0) }
    // Runs once when MyInvite enters composition. The count shows 0 until the fetch finishes, and
    // writing it triggers recomposition.
    LaunchedEffect(Unit) { cnt.intValue = viewModel.fetchInviteCount() }
    MyInviteWrapper(cnt.intValue, viewModel.inviteRepo.inviteLogLoader)
}

@Composable
fun MyInviteWrapper(
    cnt: Int,
    queryPage: PagedLoader<Invite>,
) {
    val scope = rememberCoroutineScope()

    val state = rememberLazyListState()
    // The same list state and scope go to the paging helper here and to MyInviteCard, so paging
    // and scrolling act on one list.
    val scrollTop = FavListHelper.rememberPagingController(state, scope, queryPage)

    Scaffold(topBar = { MyInviteTopBar() }) { p ->
        MyInviteCard(cnt, state, queryPage, p, scrollTop)
    }
}

/**
 * Replaces a centered window of up to four characters with asterisks. For an 11-character id the
 * raw start is 3 and the raw end is 7, before both are clamped into 0 to length minus 1.
 */
private fun maskMiddle(id: String): String {
    val start = Clamp.clamp((id.length - 4) / 2, 0, id.length - 1)
    val end = Clamp.clamp(start + 4, 0, id.length - 1)
    return StringUtils.replaceRange(id, start, end, "****").toString()
}

/**
 * A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. Output uses
 * the default time zone.
 */
fun formatDateTime(date: Date): String {
    val f = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)
    return f.format(date)
}
