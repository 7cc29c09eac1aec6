/*
 * Renders the script detail body: a scrolling detail list with a two-row bottom bar laid over its
 * lower edge, and two stacked comment sheets. Every value comes from the constructor. Data flags
 * set the permission labels, the price and which button appears. User flags set the reaction icons
 * and tints. The MutableState fields passed in are the shared switches between the bar and the
 * sheets. A click on the comment count sets showAuthorSheet. A reply in that sheet stores the
 * chosen comment and then sets showReplyDialog, and that opens the reply section for the stored
 * comment.
 */
package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ModeComment
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

import app.util.PagedLoader
import common.formatCount
import vote.VoteHandler
import webview.WebViewState

// Scaffold content of the script detail screen: the scrolling body, the bottom bar with
// permissions, reactions, price and action button, and the comment and reply sheets.
class ScriptDetailBody(
    val info: PublishInfo,
    val userLookup: (String) -> PagedLoader<PublishComment>,
    val currentUser: UserInfo?,
    val onCommentAction: suspend (PublishInfo, String, PublishComment?, UserInfo?) -> Unit,
    val onUserClick: (UserInfo) -> Boolean,
    val onReport: (PublishComment) -> Unit,
    val replyUserLookup: (String) -> PagedLoader<PublishComment>,
    val pagerState: PagerState,
    val detail: PublishDetail,
    val viewModel: WebViewState,
    val pageIndex: Int,
    val navController: NavHostController,
    val isSelected: Boolean?,
    val onAction: (Boolean, UserInfo) -> Unit,
    val title: String,
    val onScrollEnd: (PublishInfo) -> Unit,
    val selectedTab: MutableIntState,
    val expandedState: MutableState<Boolean>,
    val onAuthorClick: (PublishInfo) -> Unit,
    val isImported: Boolean,
    val renewalFlag: Boolean?,
    val voteHandler: VoteHandler,
    val onLike: suspend (Boolean) -> Unit,
    val onFavorite: suspend (Boolean) -> Unit,
    val onBuy: (PublishInfo) -> Unit,
    val onTrial: (PublishInfo) -> Unit,
    val showAuthorSheet: MutableState<Boolean>,
    val periodUnit: String,
    val showReplyDialog: MutableState<Boolean>
) {
    /**
     * Called with the scaffold's inner padding. All fields are val, so recomposition sees new data
     * only through a new instance or through the MutableState holders it reads.
     */
    @Composable
    operator fun invoke(pv: PaddingValues) {
        // The padding is applied before fillMaxSize so that both the list and the bars stay inside
        // the scaffold insets. BottomCenter pins the bar Column to the bottom edge, and because it
        // is the later child, Box draws it over the list.
        Box(
            modifier = Modifier.padding(pv).fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The list reserves 100dp at the bottom so its last items are not hidden under the
            // bars; taller bars would cover them. The content lambda is remembered under the keys
            // listed, so it is rebuilt only when one of those values changes.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(bottom = 100.dp),
                content = remember(
                    pagerState,
                    detail,
                    viewModel,
                    pageIndex,
                    info,
                    onUserClick,
                    navController,
                    isSelected,
                    onAction,
                    title,
                    onScrollEnd
                ) {
                    // selectedTab and expandedState are passed on but are not remember keys. The
                    // lambda keeps the same holder objects across recompositions, and their values
                    // are not captured as snapshots.
                    PublishDetailListContent(
                        pagerState,
                        detail,
                        viewModel,
                        pageIndex,
                        selectedTab,
                        expandedState,
                        info,
                        onUserClick,
                        navController,
                        isSelected,
                        onAction,
                        title,
                        onScrollEnd
                    )
                }
            )
            // The bars stack top to bottom: the permission and action-label row first, then the
            // reactions, price and button row.
            Column {
                // Permissions of the script and the main action
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each flag label is prefixed with " · " and picks one of two texts from a
                    // Boolean of detail. Each of the three flags therefore always shows exactly
                    // one label, followed by the fixed trial label.
                    Text(
                        " · " + (if (detail.modifiable) "可修改" else "不可修改"),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        " · " + (if (detail.sharable) "可分享" else "不可分享"),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        " · " + (if (detail.logChecked) "有日志" else "无日志"),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // This label is a constant and does not vary with detail.
                    Text(
                        " · 12小时试用",
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The weighted empty Box takes all the leftover width, which pushes the action
                    // label to the right end of the row.
                    Box(Modifier.weight(1f))
                    // Official users and imported scripts get the import label. Otherwise a null
                    // renewalFlag means trial, and any non-null value, true or false, means
                    // renewal. The click always calls onAuthorClick with info, whatever the
                    // label says.
                    val arrangement3 = if ((currentUser?.isOfficial == true) || isImported) {
                        "立即导入"
                    } else {
                        if (renewalFlag == null) "立即试用" else "立即续费"
                    }
                    Text(
                        arrangement3,
                        modifier = Modifier.clickable { onAuthorClick(info) },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                // Reactions, price and the buy / trial button
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.size(30.dp, 40.dp).clickable(
                            onClick = remember(voteHandler, onLike, info) {
                                // The handler is remembered under voteHandler, onLike and info, so
                                // a new ReactionClick is built only when one of these changes. The
                                // last argument is 0 here and 1 for the favorite column.
                                ReactionClick(voteHandler, onLike, info, 0)
                            }
                        ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val user = info.user
                        // The filled icon needs a non-null user whose like flag is true. With no
                        // user, the outlined icon shows and activeTint gets false through the
                        // elvis, so the icon shape and the tint always agree.
                        val vector =
                            if (user != null && user.like) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp
                        Icon(vector, null, tint = activeTint(info.user?.like ?: false))
                        Text(
                            formatCount(info.likes),
                            color = activeTint(info.user?.like ?: false),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // Follows the same pattern as the like column, driven by the favorite flag,
                    // onFavorite and the favorites count.
                    Column(
                        modifier = Modifier.size(30.dp, 40.dp).clickable(
                            onClick = remember(voteHandler, onFavorite, info) {
                                ReactionClick(voteHandler, onFavorite, info, 1)
                            }
                        ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val user = info.user
                        val vector2 =
                            if (user != null && user.favorite) Icons.Filled.Star else Icons.Outlined.StarOutline
                        Icon(vector2, null, tint = activeTint(info.user?.favorite ?: false))
                        Text(
                            formatCount(info.favorites),
                            color = activeTint(info.user?.favorite ?: false),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // Tapping the comment count only sets showAuthorSheet. The sheet further down
                    // is composed when that flag reads true.
                    Column(
                        modifier = Modifier.size(30.dp, 40.dp).clickable { showAuthorSheet.value = true },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Outlined.ModeComment,
                            null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            formatCount(info.comments),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // weight(1f) gives the price column the width left after the three 30dp
                    // reaction columns and the button. End alignment keeps both texts flush
                    // against the button.
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            "高级会员专享95折",
                            color = MaterialTheme.colorScheme.tertiary,
                            style = MaterialTheme.typography.labelMedium
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "价格：",
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.labelMedium
                            )
                            // A period of 0 shows the free label whatever the price is. Any other
                            // period, negative ones included, shows a price.
                            if (detail.period == 0) {
                                Text(
                                    "免费",
                                    color = MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.titleSmall
                                )
                            } else {
                                // price is in hundredths and is divided as a Float. For example,
                                // 1990 becomes 19.9 and 500 becomes 5.0, so the text reads
                                // "19.9元/" followed by periodUnit.
                                Text(
                                    "${(detail.price.toFloat() / 100.0f)}元/$periodUnit",
                                    color = MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.titleSmall
                                )
                            }
                        }
                    }
                    // A state of exactly 0 shows the buy button in error colors with the shared
                    // content from ScriptDetailSingletons. Every other state shows the trial
                    // button.
                    if (detail.state == 0) {
                        Button(
                            onClick = { onBuy(info) },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.error,
                                contentColor = MaterialTheme.colorScheme.onError
                            ),
                            content = ScriptDetailSingletons.errorButtonContent
                        )
                    } else {
                        // The padding is asymmetric: 16dp at the start and 24dp at the end around
                        // the icons.
                        Button(
                            onClick = { onTrial(info) },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            ),
                            contentPadding = PaddingValues(
                                start = 16.dp,
                                top = 10.dp,
                                end = 24.dp,
                                bottom = 10.dp
                            )
                        ) {
                            // The document icon is drawn at full opacity when the script is
                            // modifiable and at 0.6 alpha when it is not.
                            val alpha: Float = if (detail.modifiable) 1.0f else 0.6f
                            Icon(
                                Icons.AutoMirrored.Filled.Assignment,
                                null,
                                Modifier,
                                MaterialTheme.colorScheme.onPrimary.copy(alpha)
                            )
                            // The check icon needs an imported script or a renewalFlag of exactly
                            // true; null and false both hide it. The label above treats false as
                            // renewal. For example, with renewalFlag false and no import, the
                            // label reads "立即续费" but no check icon appears.
                            if (isImported || (renewalFlag != null && renewalFlag)) {
                                Icon(
                                    Icons.Filled.CheckCircle,
                                    null,
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                }
            }
        }

        // Comment that the reply sheet answers to
        val isShowCommentSheet = remember { mutableStateOf<PublishComment?>(null) }
        // The sheets are siblings of the Box, not children of it. Each one is composed only while
        // its flag is true and leaves the composition when its close callback clears the flag.
        if (showAuthorSheet.value) {
            // The comment loader comes from userLookup(info.id) on every recomposition while the
            // sheet is open; it is not remembered here. The action task is remembered under
            // onCommentAction and info with index 0. voteHandler is passed in but is not one of
            // the keys.
            PublishCommentSheet(
                currentUser,
                info.author,
                userLookup(info.id),
                remember(onCommentAction, info) { CommentActionTask(onCommentAction, info, voteHandler, 0) },
                onUserClick,
                remember {
                    { comment: PublishComment ->
                        isShowCommentSheet.value = comment
                        // The comment must be stored before showReplyDialog is set, because the
                        // reply section reads it with !!. showAuthorSheet stays true, so the
                        // comment sheet remains composed under the reply section.
                        showReplyDialog.value = true
                    }
                },
                onReport,
                remember { { showAuthorSheet.value = false } }
            )
        }
        if (showReplyDialog.value) {
            // Replies are loaded for the stored comment's id, and this section's action task uses
            // index 1. Closing it clears only showReplyDialog. The stored comment stays in place
            // until the next reply replaces it.
            CommentSection(
                currentUser,
                info.author,
                isShowCommentSheet.value!!,
                replyUserLookup(isShowCommentSheet.value!!.id),
                remember(onCommentAction, info) { CommentActionTask(onCommentAction, info, voteHandler, 1) },
                onUserClick,
                onReport,
                remember { { showReplyDialog.value = false } }
            )
        }
    }
}
