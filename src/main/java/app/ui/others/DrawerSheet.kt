/*
 * Builds the app's navigation drawer. DrawerSheet collects the view model's flows as Compose state
 * and hands the current values and callbacks to DrawerSheetWrapper. That wrapper lays out a
 * scrolling column: the user row, a folder picker, up to five scripts with an overflow menu, route
 * entries and an exit entry. Each route entry goes through a local router, which chooses between
 * the tab NavController and the outer controller and then runs the entry's action. FolderShow and
 * ShowMore each keep their own remembered expand flag. Folder and script picks are not stored
 * here; they are reported upward through the passed lambdas.
 */
package app.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.CardMembership
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.outlined.FiberManualRecord
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.SettingsRemote
import androidx.compose.material.icons.outlined.Store
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.publish.ScriptTextContent
import app.ui.LocalController
import app.ui.LocalNavController
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * The view model comes from Hilt by default. Each flow is read with collectAsState, so any
 * emission recomposes the drawer with fresh values. The arguments go to DrawerSheetWrapper by
 * position, so their order has to follow its parameter list.
 */
@Composable
fun DrawerSheet(
    close: () -> Unit,
    viewModel: MainViewModel = hiltViewModel()
) {
    DrawerSheetWrapper(
        close,
        viewModel.userInfoFlow.collectAsState().value,
        viewModel.scriptFlow.collectAsState().value,
        viewModel::choseFolder,
        viewModel.folderFlow.collectAsState().value,
        viewModel.scriptNameFlow.collectAsState().value,
        viewModel.scriptStatusFlow.collectAsState().value,
        viewModel::useScript,
        viewModel::logout
    )
}

/**
 * Passes no user, no folder, no current script and empty lists, with callbacks that do nothing.
 * The preview therefore shows the logged-out row and no script rows.
 */
@Preview
@Composable
fun DrawerSheetPreview() {
    DrawerSheetWrapper({}, null, null, {}, emptyList(), emptyList(), null, {}, {})
}

/**
 * The only state kept here is the scroll position. Controllers come from composition locals, the
 * sections are drawn in a fixed order inside a 240 dp sheet, and every route entry is wired
 * through router.
 */
@Composable
fun DrawerSheetWrapper(
    close: () -> Unit,
    info: UserInfo?,
    folder: Folder?,
    choseFolder: (String) -> Unit,
    folderList: List<Folder>,
    scriptList: List<Script>,
    script: Script?,
    clickUseScript: (String) -> Unit,
    logout: () -> Unit,
) {
    // This value can be null, which is why router calls it with a safe call; tabs is used without
    // a null check.
    val controller = LocalController.current
    val tabs = LocalNavController.current
    ModalDrawerSheet(
        modifier = Modifier.width(240.dp)
    ) {
        // The scroll state is remembered, so the scroll position survives recomposition while the
        // drawer stays composed.
        val scroll = rememberScrollState()
        // Sections run from top to bottom: user row, folder picker, scripts, route entries, exit.
        // A trailing 120 dp spacer lets the last entry scroll up from the bottom edge.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .verticalScroll(scroll)
        ) {
            // Each entry only has to name its route and what to do afterwards. If the route is not
            // a tab and the outer controller is null, nothing navigates, but action still runs.
            fun router(action: () -> Unit, route: String) {
                // A route of the main screen's tabs switches the tab; the others open over main.
                if (tabs.graph.findNode(route) != null) tabs.navigate(route) { launchSingleTop = true } else controller?.navigate(route)
                // The action runs only after navigation is requested. For the exit entry, "login"
                // is requested first and logout is called after it.
                action()
            }
            //用户信息
            UserInfoShow(info) { router({}, "settings") }
            //分页
            FolderShow(folder, choseFolder, folderList)
            //分割线
            Divider(
                modifier = Modifier.padding(vertical = 12.dp, horizontal = 24.dp)
            )
            //显示脚本
            ScriptShow(scriptList, script, clickUseScript)
            //分割线
            Divider(
                modifier = Modifier.padding(vertical = 12.dp, horizontal = 24.dp)
            )
            //跳转路由
            GotoItem(Icons.Outlined.SettingsRemote, "脚本管理") { router(close, "script") }
            // Only the "script" and "market" entries pass close and shut the drawer. The entries
            // below pass an empty action, so the drawer stays open behind the new route.
            GotoItem(Icons.Outlined.Settings, "功能设置") { router({}, "settings") }
            // Passes close, so after routing to the market screen the drawer is asked to shut.
            GotoItem(Icons.Outlined.Store, "脚本商店") { router(close, "market") }
            GotoItem(Icons.Default.CardMembership, "会员充值") { router({}, "vipCenter") }
            GotoItem(Icons.Default.Help, "使用教程") { router({}, "help") }
            //分割线
            Divider(
                modifier = Modifier.padding(vertical = 12.dp, horizontal = 24.dp)
            )
            //跳转路由
            GotoItem(Icons.AutoMirrored.Filled.Logout, "退出") { router(logout, "login") }
            //底部留白
            Spacer(
                Modifier
                    .height(120.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Shows a single folder entry whose click toggles a dropdown anchored in its label Box. The
 * current folder appears only as the icon's content description, which is null when no folder is
 * set, and the entry is never marked selected.
 */
@Composable
fun FolderShow(
    folder: Folder?,
    choseFolder: (String) -> Unit,
    folderList: List<Folder>
) {
    // The flag is remembered per composition, so it resets when FolderShow leaves composition.
    // Both the item click and the menu's dismiss request write to it.
    val expand = remember { mutableStateOf(false) }
    NavigationDrawerItem(
        label = {
            Box {
                Text("文件管理")
                DropdownMenu(
                    expanded = expand.value,
                    onDismissRequest = { expand.value = false }
                ) {
                    // Each item calls choseFolder with the folder's name and leaves expand
                    // unchanged. The menu stays open after a pick until it is dismissed or the
                    // entry is tapped again.
                    folderList.forEach {
                        DropdownMenuItem(
                            text = {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Icon(
                                        imageVector = Icons.Default.Folder,
                                        contentDescription = null
                                    )
                                    Text(
                                        text = it.name,
                                        Modifier.padding(start = 6.dp),
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelMedium,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            },
                            onClick = { choseFolder(it.name) }
                        )
                    }
                    // ifEmpty runs its lambda only when folderList has no elements. The single
                    // hint item therefore appears exactly when the loop above drew nothing, and
                    // tapping it only closes the menu.
                    folderList.ifEmpty {
                        DropdownMenuItem(
                            text = { Text("无文件夹\n请前往 脚本管理-文件管理 新建") },
                            onClick = { expand.value = false }
                        )
                    }
                }
            }
        },
        selected = false,
        onClick = { expand.value = !expand.value },
        modifier = Modifier
            .height(48.dp)
            .padding(horizontal = 12.dp),
        icon = {
            Icon(
                imageVector = Icons.Default.Folder,
                contentDescription = folder?.name
            )
        },
        badge = {
            Icon(
                imageVector = Icons.Default.ExpandMore,
                contentDescription = null
            )
        }
    )
}

/**
 * Draws the account row. When info is null, both the label and the icon show the logged-out text.
 * Otherwise both show the avatar and device code, and the label also adds the user name and the
 * expiry text.
 */
@Composable
fun UserInfoShow(
    info: UserInfo?,
    onClick: () -> Unit
) {
    NavigationDrawerItem(
        label = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (info == null) {
                    Text("未登录")
                } else {
                    Column(
                        Modifier.padding(vertical = 6.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        avatar(info.avatar,
                            modifier = Modifier
                                .size(IconSize)
                                .clip(RoundedCornerShape(6.dp))
                        )
                        Text("设备码:${info.deviceCode}")
                    }
                    Text(
                        info.userName,
                        Modifier.padding(start = 6.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The test uses <=, so the ordering of expireDate's type decides. A value
                    // equal to or before today takes the first text; a later value is printed
                    // after the prefix.
                    Text(
                        if (info.expireDate <= today)
                            "今日到期"
                        else "到期时间:${info.expireDate}",
                        Modifier.padding(start = 6.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        },
        selected = false,
        onClick = { onClick() },
        modifier = Modifier
            .height(56.dp)
            .padding(horizontal = 12.dp),
        icon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (info == null) {
                    Text("未登录")
                } else {
                    // Repeats the avatar and device code that the label's logged-in branch also
                    // draws.
                    Column(
                        Modifier.padding(vertical = 6.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        avatar(info.avatar,
                            modifier = Modifier
                                .size(IconSize)
                                .clip(RoundedCornerShape(6.dp))
                        )
                        Text("设备码:${info.deviceCode}")
                    }
                }
            }
        }
    )
}

/**
 * A plain route entry. It is never shown as selected, its icon has no content description, and the
 * click is forwarded unchanged.
 */
@Composable
fun GotoItem(icon: ImageVector, label: String, onClick: () -> Unit) {
    NavigationDrawerItem(
        label = { Text(label) },
        selected = false,
        onClick = { onClick() },
        modifier = Modifier
            .height(56.dp)
            .padding(horizontal = 12.dp),
        icon = { Icon(icon, null) }
    )
}

/**
 * Draws at most the first five scripts inline and calls ShowMore only when there are more than
 * five. For example, with 8 scripts, indices 0 to 4 become ScriptItems here and ShowMore shows a
 * badge of 3 for indices 5 to 7.
 */
@Composable
fun ScriptShow(
    scriptList: List<Script>,
    script: Script?,
    clickUseScript: (String) -> Unit
) {
    // return@forEachIndexed skips only that element, so the loop still visits every index past 4
    // without drawing it. Selection compares ids, so a null script leaves every row unselected.
    scriptList.forEachIndexed { index, it ->
        if (index >= 5) return@forEachIndexed
        ScriptItem(it, script?.id == it.id, clickUseScript)
    }
    // Five or fewer scripts need no overflow entry. Returning here also keeps ShowMore's badge
    // count from being zero or negative.
    if (scriptList.size <= 5) return
    ShowMore(scriptList, clickUseScript, script)
}

/**
 * One script row. The dot icon is filled when the row is selected and outlined otherwise, the
 * label comes from ScriptTextContent, and a click passes the script's id to clickUseScript.
 */
@Composable
fun ScriptItem(
    script: Script,
    selected: Boolean,
    clickUseScript: (String) -> Unit
) {
    val icon = if (selected)
        Icons.Default.FiberManualRecord
    else Icons.Outlined.FiberManualRecord
    NavigationDrawerItem(
        label = { ScriptTextContent(script) },
        onClick = { clickUseScript(script.id) },
        selected = selected,
        modifier = Modifier
            .height(56.dp)
            .padding(horizontal = 12.dp),
        icon = {
            Icon(
                imageVector = icon,
                tint = MaterialTheme.colorScheme.primary,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    )
}

/**
 * The overflow entry for scripts past index 4. Tapping it toggles a dropdown of ScriptItems for
 * those scripts, using the same id-based selection as ScriptShow; picking one leaves the menu
 * open.
 */
@Composable
fun ShowMore(scriptList: List<Script>, clickUseScript: (String) -> Unit, script: Script?) {
    // number of scripts beyond the first five
    val more = "${scriptList.size - 5}"
    // The flag is remembered per composition and is written by both the entry's click and the
    // menu's dismiss request.
    val expand = remember { mutableStateOf(false) }
    NavigationDrawerItem(
        label = {
            Box(
                Modifier.fillMaxWidth()
            ) {
                // The enclosing Box fills the width so that this text can be centred in the label.
                Text(
                    "显示更多",
                    Modifier.align(Alignment.Center)
                )
                DropdownMenu(
                    expanded = expand.value,
                    onDismissRequest = { expand.value = false }
                ) {
                    // This is the reverse of ScriptShow's filter: indices below 5 are skipped
                    // here, so the inline rows and the menu rows never overlap.
                    scriptList.forEachIndexed { index, it ->
                        if (index < 5) return@forEachIndexed
                        ScriptItem(it, script?.id == it.id, clickUseScript)
                    }
                }
            }
        },
        selected = false,
        onClick = { expand.value = !expand.value },
        modifier = Modifier
            .height(56.dp)
            .padding(horizontal = 12.dp),
        badge = {
            Box(
                Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.errorContainer)
            ) {
                // ShowMore is only reached with more than five scripts, so this count is at least
                // 1.
                Text(
                    more,
                    Modifier.padding(horizontal = 6.dp, vertical = 8.dp),
                    maxLines = 1,
                    fontSize = 10.sp,
                )
            }
        },
        icon = {
            Icon(
                Icons.Outlined.MoreHoriz,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.size(16.dp)
            )
        }
    )
}
