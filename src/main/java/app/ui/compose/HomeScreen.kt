/*
 * Builds the app's home screen from fixed action items and content cards. Home hands HomeWrapper a
 * status slot from the view model and a content slot holding HomeActions and HomeContentActions.
 * Button and card clicks either call view model methods or navigate by route. Most routes go
 * through localEntryHost, but the script list goes through LocalNavController, so the two
 * controllers are not interchangeable. HomePreview reuses the same layout with no-op callbacks.
 */
package app.ui.compose

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.outlined.FormatListBulleted
import androidx.compose.material.icons.automirrored.outlined.Input
import androidx.compose.material.icons.automirrored.outlined.NoteAdd
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Quiz
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.SmartDisplay
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.VideoFile
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.R
import app.ui.LocalNavController
import app.ui.localEntryHost

/**
 * Action button descriptors are top-level values, built once and shared by every composition;
 * HomeActions places them by reference, so moving a button means editing HomeActions, not these
 * values.
 */
val newScriptItem = HomeActionState(
    label = "新建脚本",
    icon = Icons.AutoMirrored.Outlined.NoteAdd,
    iconTint = HomeActionTints.newScript
)

val recordItem = HomeActionState(
    label = "录制脚本",
    icon = Icons.Outlined.VideoFile,
    iconTint = HomeActionTints.record
)

val settingsItem = HomeActionState(
    label = "选项设置",
    icon = Icons.Outlined.Settings,
    iconTint = HomeActionTints.settings
)

val scriptListItem = HomeActionState(
    label = "脚本列表",
    icon = Icons.AutoMirrored.Outlined.FormatListBulleted,
    iconTint = HomeActionTints.scriptList
)

val importItem = HomeActionState(
    label = "导入脚本",
    icon = Icons.AutoMirrored.Outlined.Input,
    iconTint = HomeActionTints.importScript
)

val timerItem = HomeActionState(
    label = "定时管理",
    icon = Icons.Outlined.Timer,
    iconTint = HomeActionTints.timer
)

val feedbackItem = HomeActionState(
    label = "问题反馈",
    icon = Icons.Outlined.CalendarMonth,
    iconTint = HomeActionTints.feedback
)

val tutorialItem = HomeActionState(
    label = "帮助教程",
    icon = Icons.Outlined.Quiz,
    iconTint = HomeActionTints.tutorial
)

/**
 * Card descriptors follow the same pattern: each bundles header icon, title, a two-line
 * description split by the newline, an image resource and button text, and is placed by
 * HomeContentActions.
 */
val qqGroupCard = HomeContentState(
    icon = Icons.Filled.Group,
    title = "官方群聊",
    description = "群内问题互助，交友学习，任务分享\n聊天灌水，与作者互动",
    imageResId = R.drawable.graph_qq_group2,
    actionButtonText = "加入群聊"
)

val tutorialCard = HomeContentState(
    icon = Icons.Outlined.SmartDisplay,
    title = "新手必看教程",
    description = "官方出品视频图文教程\n由浅入深，带你玩转连点器",
    imageResId = R.drawable.graph_tutorial2,
    actionButtonText = "查看教程"
)

val faqCard = HomeContentState(
    icon = Icons.AutoMirrored.Filled.HelpOutline,
    title = "常见问题",
    description = "遇到问题不知道怎么解决\n这里汇集了一些用户经常遇到的问题",
    imageResId = R.drawable.graph_faq,
    actionButtonText = "点击查看"
)

val speedTestCard = HomeContentState(
    icon = Icons.Filled.Speed,
    title = "速度测试",
    description = "来看看你的点击速度有多快\n与全球好友进行比拼",
    imageResId = R.drawable.graph_speed_test,
    actionButtonText = "立即测试"
)

/**
 * Home 屏幕 Composable 函数
 * 应用主页，显示状态栏、功能按钮和内容卡片
 */
@Composable
fun Home(
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // The non-null assertion throws if Home is composed without a hosting Activity, and the
    // activity is needed by startRecord and DispatchAction.
    val activity = LocalActivity.current!!
    val currentNavController: NavHostController = localEntryHost.current

    // Only the status slot touches the view model's own composable. Every other view model use is
    // wrapped in click lambdas, so nothing runs until a button is pressed.
    HomeWrapper(
        status = { viewModel.Status() },
        content = {
            HomeActions(
                onRecordClick = { viewModel.startRecord(activity) },
                showTimerDialog = viewModel::showTimerDialog,
                showImportDialog = DispatchAction(viewModel, activity, 0),
                showCreateScriptDialog = viewModel::showCreateScriptDialog
            )
            HomeContentActions(
                joinQQGroup = DispatchAction(viewModel, activity, 2)
            )
        }
    )
}

@Composable
fun HomePreview() {
    // Passing an empty status slot and empty lambdas lets the layout render without a view model
    // or activity.
    HomeWrapper(
        status = {},
        content = {
            HomeActions(
                onRecordClick = {},
                showTimerDialog = {},
                showImportDialog = {},
                showCreateScriptDialog = {}
            )
            HomeContentActions(
                joinQQGroup = {}
            )
        }
    )
}


@Composable
fun HomeWrapper(
    status: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The outer column holds status and the scrolling area as siblings, so the status stays fixed
    // while only the content scrolls.
    Column(
        modifier = Modifier.Companion.fillMaxSize()
    ) {
        status()
        // fillMaxSize here takes the height left after status is measured, and verticalScroll lets
        // content taller than that be scrolled.
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
            ,
            verticalArrangement = Arrangement.Top
        ) {
            // Passing this gives the content lambda the inner column's scope, so its children
            // stack inside the scrolling column rather than the outer one.
            content.invoke(this)
        }
    }
}

/**
 * Lays out eight buttons as two rows of four. The outer padding and 12dp spacing also apply
 * between the two rows.
 */
@Composable
fun HomeActions(
    onRecordClick: () -> Unit,
    showTimerDialog: () -> Unit,
    showImportDialog: () -> Unit,
    showCreateScriptDialog: () -> Unit,
) = Column(
    modifier = Modifier.Companion
        .fillMaxWidth()
        .padding(12.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
) {
    // Two controllers are read because routes are split between them: MANAGE goes through
    // mainNavController, while SETTINGS, FEEDBACK and TUTORIAL go through currentNavController.
    val mainNavController = LocalNavController.current
    val currentNavController = localEntryHost.current

    // Each weight(1f) gives the four buttons equal widths. For example, a 360dp screen minus 24dp
    // padding leaves 336dp, less three 12dp gaps gives 300dp, so each button is 75dp.
    Row(
        modifier = Modifier.Companion.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = newScriptItem,
            onClick = { showCreateScriptDialog() },
        )
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = recordItem,
            onClick = { onRecordClick() },
        )
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = importItem,
            onClick = { showImportDialog() },
        )
        // Unlike the other routes, this one navigates the main controller rather than the entry
        // host.
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = scriptListItem,
            onClick = { mainNavController.navigate(ROUTE.MANAGE) },
        )
    }
    // The second row uses the same spacing and weights, so its buttons line up in columns with the
    // first row.
    Row(
        modifier = Modifier.Companion.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = settingsItem,
            onClick = { currentNavController.navigate(ROUTE.SETTINGS) },
        )
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = timerItem,
            onClick = { showTimerDialog() },
        )
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = feedbackItem,
            onClick = { currentNavController.navigate(ROUTE.FEEDBACK) },
        )
        HomeAction(
            modifier = Modifier.Companion
                .weight(1f),
            actionState = tutorialItem,
            onClick = { currentNavController.navigate(ROUTE.TUTORIAL) },
        )
    }
}

/**
 * Stacks four cards with 12dp gaps. Only the group card's action comes from outside; the other
 * three navigate directly through the entry host.
 */
@Composable
fun HomeContentActions(
    joinQQGroup: () -> Unit,
) {
    val currentNavController = localEntryHost.current
    // FlowColumn places cards top to bottom and would start another column only if its height ran
    // out.
    FlowColumn (
        modifier = Modifier.Companion
            .fillMaxHeight()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        HomeContent(
            content = qqGroupCard,
            onClick = joinQQGroup,
        )
        // The tutorial card and the tutorial action button both open ROUTE.TUTORIAL, so that route
        // has two entry points to keep in step.
        HomeContent(
            content = tutorialCard,
            onClick = { currentNavController.navigate(ROUTE.TUTORIAL) },
        )
        HomeContent(
            content = faqCard,
            onClick = { currentNavController.navigate(ROUTE.FAQ) },
        )
        HomeContent(
            content = speedTestCard,
            onClick = { currentNavController.navigate(ROUTE.SPEED_TEST) },
        )
    }
}
