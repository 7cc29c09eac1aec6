/*
 * Drives the script detail screen, which gets its script either through an id in the route or
 * through a PublishInfo stored in module-level state before navigating. ScriptDetail asks the view
 * model to load by id, then passes the view model's state and actions to ScriptDetailWrapper. The
 * wrapper reads the stored PublishInfo, works out labels, the pager size and dialog flags, and
 * hands them to the top bar and body. It also shows a full-screen image dialog and any full-screen
 * web video view on top, and sends back presses to that video view first.
 */
package app.publish

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.LocalNavController
import app.ui.widgets.ImageDialog
import app.ui.widgets.rememberWebVideo
import app.util.ParseQueries.navigateAndPopTo
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import app.util.PagedLoader as QueryPage

// Script shown by the detail screen when it is opened without an id.
private val publishInfoState = mutableStateOf<PublishInfo?>(null)
/**
 * Reads through the MutableState, so any composable that reads publishInfo recomposes when
 * setPublishInfo replaces it.
 */
val publishInfo get() = publishInfoState.value

/**
 * Small outlined pill label: a thin circular border with 4dp horizontal and 2dp vertical padding
 * around the text, in the given colour.
 */
@Composable
fun Resolution(text: String, color: Color) {
    Box(
        Modifier
            .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
            .padding(4.dp, 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text,
            color = color,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

fun setPublishInfo(pi: PublishInfo?) {
    publishInfoState.value = pi
}
fun navigateToScriptDetail(
    controller: NavHostController?,
    id: String?,
    version: PublishInfo?,
) {
    // The stored info is changed before navigating, so the destination sees the new value on its
    // first composition; with a null controller the state is still changed but nothing navigates.
    if (id != null) {
        // Clears any previously stored script, so an id-based open does not show stale data.
        setPublishInfo(null)
        controller?.navigateAndPopTo("scriptDetail/$id")
    } else {
        setPublishInfo(version)
        // The route carries a single space as its id when the script comes from the stored state.
        controller?.navigateAndPopTo("scriptDetail/ ")
    }
}

@Composable
fun ScriptDetail(
    viewModel: CommentViewModel = hiltViewModel<CommentViewModel>(),
    id: String
) {
    val controller = LocalNavController.current
    val activity = LocalActivity.current!!
    // Keyed on id, so the load runs again only when the id changes, not on every recomposition.
    LaunchedEffect(id) {
        viewModel.loadDetail(id, controller)
    }
    // Arguments are positional and must keep the wrapper's parameter order; the lambdas wrap calls
    // that also need the activity or the nav controller.
    ScriptDetailWrapper(
        viewModel.userInfo,
        viewModel::getPublishComment,
        viewModel::getCommentChildren,
        viewModel.liked.value,
        viewModel.faved,
        viewModel::userIsVip,
        viewModel::addFav,
        { viewModel.buy(activity, it) },
        viewModel::clickLike,
        viewModel::clickFav,
        { viewModel.check(controller, it) },
        { viewModel.offline(controller, it) },
        viewModel::featured,
        { viewModel.tryScript(activity, it) },
        viewModel::postComment,
        viewModel::deleteComment,
        viewModel::showShare,
        { viewModel.joinGroup(activity, it) },
    )
}

@Composable
fun ScriptDetailWrapper(
    userInfo: UserInfo?,
    getComment: (String) -> QueryPage<PublishComment>,
    getCommentChildren: (String) -> QueryPage<PublishComment>,
    liked: Boolean?,
    faved: Boolean?,
    isVip: (UserInfo) -> Boolean,
    addFav: (Boolean, UserInfo) -> Unit,
    clickBuy: (PublishInfo) -> Unit,
    clickLike: suspend (Boolean) -> Unit,
    clickFav: suspend (Boolean) -> Unit,
    check: (PublishInfo) -> Unit,
    offline: (PublishInfo) -> Unit,
    featured: (String, Boolean) -> Unit,
    clickTry: (PublishInfo) -> Unit,
    post: suspend (item: PublishInfo, c: String, parent: PublishComment?, userInfo: UserInfo?) -> Unit,
    deleteComment: (PublishComment) -> Unit,
    share: (PublishInfo) -> Unit,
    joinGroup: (PublishInfo) -> Unit
) {
    val scope = rememberCoroutineScope()
    val activity = LocalActivity.current!!
    // Draws nothing until both the stored PublishInfo and its detail are non-null; because the
    // value is state-backed, the screen appears as soon as it is set.
    val item = publishInfo ?: return
    val detail = item.detail ?: return
    // True when the signed-in user's id equals the script author's id.
    val myParse = item.author.userId == userInfo?.userId

    // When the detail has no video, an empty string is passed instead of a URL.
    val web = rememberWebVideo(activity, detail.video ?: "")
    // 1 maps to the month label, 2 to the year label, and any other value to the permanent label.
    val period = when(detail.period) {
        1 -> "月"
        2 -> "年"
        else -> "永久"
    }
    val controller = LocalNavController.current
    val showBuyDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    // One page per image, plus one more when a video exists; for example, 3 images with a video
    // give 4 pages.
    val pageCount = if (detail.video == null) detail.images.size else detail.images.size + 1
    val pagerState = rememberPagerState { pageCount }
    val bigImage = remember { mutableStateOf(false) }
    val bigIndex = remember { mutableIntStateOf(0) }
    val state = detail.state
    // -1 means review failed, 0 in review, 1 normal, and any other value falls into the delisted
    // label.
    val state2 = when(state) {
        -1 -> "审核失败"
        0 -> "审核中"
        1 -> "正常"
        else -> "已下架"
    }
    Scaffold(topBar = {
        TopBar(share, item, userInfo, offline, detail, featured)
    }) { paddingValues ->
        ScriptDetailBody(item, getComment, userInfo, post, isVip,
            deleteComment, getCommentChildren,
            pagerState, detail, web, pageCount, controller,
            liked, addFav, state2, joinGroup, bigIndex, bigImage,
            clickTry, myParse, faved, scope,
            clickLike, clickFav, check, clickBuy,
            showBuyDialog, period, showConfirmDialog)(paddingValues)
    }
    // Opens at the image index stored in bigIndex; dismissing the dialog clears the flag.
    if (bigImage.value)
        ImageDialog(
            detail.images,
            bigIndex.intValue,
            { bigImage.value = false }
        )
    // While the web video is full screen, its custom view covers the whole screen, and the system
    // bars are hidden again on each update.
    web.customView.value?.let { cv ->
        AndroidView(factory = { cv }, modifier = Modifier.fillMaxSize(), update = {
            val win = activity.window
            WindowCompat.getInsetsController(win, win.decorView)
                .hide(WindowInsetsCompat.Type.systemBars())
        })
    }
    // Back leaves full-screen video first and only pops the back stack when no custom view is
    // showing.
    BackHandler {
        if (web.customView.value != null) {
            web.hideCustomView()
        } else controller.popBackStack()
    }
}

/**
 * Header row with a 4x14dp accent bar; the title takes the remaining width, so any actions sit at
 * the row's end, and the content is drawn below.
 */
@Composable
fun SectionTitle(
    title: String,
    actions: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(4.dp, 0.dp),
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(4.dp, 14.dp)
                    .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(4.dp))
            )
            Text(title, Modifier.weight(1f), MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.titleSmall)
            actions?.invoke()
        }
        content()
    }
}

/**
 * Primary colour when liked, otherwise the muted on-surface variant.
 */
@Composable
fun thumbColor(like: Boolean) =
    if (like) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.onSurfaceVariant

/** Call form used by the order list and the notification links. */
@JvmName("navigateToScriptDetailFrom")
fun NavHostController?.navigateToScriptDetail(id: String?, version: PublishInfo?) =
    navigateToScriptDetail(this, id, version)
