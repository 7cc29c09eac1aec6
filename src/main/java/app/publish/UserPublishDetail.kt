/*
 * Shows one publish detail. UserPublishDetail loads it through the view model and passes VIP
 * status, the loaded title and the dialog and offline callbacks to PublishDetailWrapper. The
 * wrapper reads the shared currentPublishDetail, builds period and status labels, and lays out a
 * Scaffold. When the detail has a video, it also manages a video dialog, a full-screen custom view
 * and back handling.
 */
package app.publish

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.navigation.LocalNavController
import app.ui.widgets.VideoDialog
import app.ui.widgets.rememberWebVideo
import com.evdanix.app.zalnebex.data.model.PublishDetail

@Composable
fun UserPublishDetail(vm: PublishViewModel2 = hiltViewModel()) {
    val title = remember { mutableStateOf("") }
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        title.value = vm.loadDetail()
    }
    PublishDetailWrapper(
        vm.vipRepo.isVip(),
        title.value,
        vm::showDialog,
        vm::offline
    )
}

@Composable
fun PublishDetailWrapper(
    vip: Boolean?,
    scriptName: String,
    showDialog: (PublishDetail?) -> Unit,
    offline: (String) -> Unit
) {
    // currentPublishDetail is a plain variable, not Compose state, so changing it alone does not
    // recompose; the title update after loading does.
    val detail = currentPublishDetail ?: return
    val nav = LocalNavController.current
    // Computed once without a key. For example, period 0 or 1 maps to the first label, 2 to the
    // second, and anything else, such as 3, to the last.
    val durationText = remember {
        when (detail.period) {
            1, 0 -> "月"
            2 -> "年"
            else -> "永久"
        }
    }
    // Controls the video dialog; the content gets it through an unchecked cast so it can set the
    // value.
    val showCmt = remember { mutableStateOf(false) }
    val state = detailStatePair(detail.state)
    Scaffold(topBar = {
        DetailContentPreview(detail, offline)
    }) { contentPadding ->
        PublishDetailContent(detail, scriptName, showCmt as androidx.compose.runtime.MutableState<Any?>, durationText, vip, state, showDialog, nav)(contentPadding)
    }
    val video = detail.video
    if (video != null) {
        val activity = LocalContext.current as Activity
        val web = rememberWebVideo(activity, video)
        if (showCmt.value) {
            VideoDialog(web) { showCmt.value = false }
        }
        // While the player supplies a full-screen view, the dialog is closed and the view covers
        // the whole screen.
        web.customView.value?.also { view ->
            showCmt.value = false
            AndroidView(
                { view },
                Modifier.fillMaxSize()
            ) {
                handleBack(it, activity)
            }
        }
        // Registered only when a video exists; back presses go to the web player with the nav
        // controller.
        BackHandler {
            web.back(nav)
        }
    }
}

/**
 * Codes -3 to 1 have their own label and color, so 0 gives the tertiary color; any other code gets
 * the error color with the unknown label.
 */
@Composable
fun detailStatePair(int: Int): Pair<String, Color> = when (int) {
    -3 -> Pair(
        "隐藏",
        MaterialTheme.colorScheme.outline
    )

    -2 -> Pair(
        "已下线",
        MaterialTheme.colorScheme.outline
    )

    -1 -> Pair(
        "审核失败",
        MaterialTheme.colorScheme.error
    )

    0 -> Pair(
        "审核中",
        MaterialTheme.colorScheme.tertiary
    )

    1 -> Pair(
        "正常", MaterialTheme.colorScheme.primary
    )

    else -> Pair(
        "状态未知",
        MaterialTheme.colorScheme.error
    )
}

@Composable
fun RowTitle(label: String, content: @Composable () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.CenterVertically
    ) {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        content()
    }
}

/**
 * Shared across the module; while it is null, PublishDetailWrapper draws nothing.
 */
var currentPublishDetail: PublishDetail? = null
