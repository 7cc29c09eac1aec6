/*
 * Builds the tabs of a settings screen in Compose. CommonFragment, DefaultFragment and
 * PageFragment each turn their inputs into a list of FragmentState rows, pass the list to
 * SettingsFragment and put a reset button below it. Current values arrive as parameters, and every
 * change goes back only through the setter callbacks, so the caller owns the settings and must
 * recompose with new values. PermissionsFragment lays out one PermissionsItem row per permission.
 * Clicking a row opens a system settings screen, runs a runtime permission request or shows a
 * dialog from DialogController.
 */
package settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.UserSettings
import app.ui.widgets.RowItem
import app.ui.widgets.drawHorizontalDivider
import navigation.LocalEntryHost
import app.node.NodeRegistry
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.PublishLambda
import app.syveria.LogLevel
import android.os.Build

// 设置界面的公共设置
@Composable
fun ColumnScope.CommonFragment(
    hintShow: Boolean,
    doneShow: Int,
    stopShow: Int,
    performance: Int,
    logLevel: Int,
    hideCard: Boolean,
    setHideCard: (Boolean) -> Unit,
    setHintShow: (Boolean) -> Unit,
    setDoneShow: (Int) -> Unit,
    setStopShow: (Int) -> Unit,
    setPerformance: (Int) -> Unit,
    setLogLevel: (Int) -> Unit,
    initCommonSettings: () -> Unit
) {
    // Local copy of hideCard, set only on first composition. The hide-card switch reads this copy,
    // so it flips at once even if the caller passes the same hideCard back. A later change to the
    // hideCard parameter does not reach this copy.
    var flagHideCard by remember { mutableStateOf(hideCard) }

    // Every row passes null as its click action because the trailing control takes the input
    // itself. Option lists hold the stored integer values, and PublishLambda with a fixed index
    // maps a value to its label, cast to String. The click-conflict selector is disabled when
    // SDK_INT is 36 or higher and then shows its disabled text. Log level options are LogLevel
    // ordinals, so logLevel must be a valid ordinal for the label lookup.
    val items = listOf<FragmentState>(
        FragmentState(
            "脚本启停时提示",
            { Switch(checked = hintShow, onCheckedChange = setHintShow) },
            null
        ),
        FragmentState(
            "脚本完成时",
            { OptionSelector(doneShow, setDoneShow, options = listOf(0, 1, 2, 3), label = { PublishLambda(9)(it) as String }) },
            null
        ),
        FragmentState(
            "点击冲突时",
            { OptionSelector(stopShow, setStopShow, options = listOf(0, -1, -2, -3, -4), label = { PublishLambda(10)(it) as String }, enabled = Build.VERSION.SDK_INT < 36, disabledText = "安卓16以上不支持") },
            null
        ),
        FragmentState(
            "图文识别性能",
            { OptionSelector(performance, setPerformance, options = listOf(-2, -1, 0, 1, 2), label = { PublishLambda(11)(it) as String }) },
            null
        ),
        FragmentState(
            "设置日志等级",
            { OptionSelector(logLevel, setLogLevel, options = LogLevel.entries.map { it.ordinal }, label = { LogLevel.entries[it].text }) },
            null
        ),
        FragmentState(
            "隐藏后台卡片(需要重启应用)",
            {
                // Toggling updates the local copy first and then reports the new value through
                // setHideCard. The row title says the effect needs an app restart.
                Switch(
                    checked = flagHideCard,
                    onCheckedChange = {
                        flagHideCard = it
                        setHideCard(it)
                    }
                )
            },
            null
        ),
    )

    // weight(1f) gives the list whatever height remains after the button is measured, so the reset
    // button stays at the bottom instead of being pushed off by long lists.
    SettingsFragment(modifier = Modifier.weight(1f), list = items)
    // Other rows show new defaults only when the caller passes them back as parameters. The
    // hide-card switch keeps its remembered local value.
    Button(
        onClick = {
            initCommonSettings()
        },
        modifier = Modifier.padding(vertical = 12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.outline),
        content = { Text("恢复默认") }
    )
}

// 默认设置界面
@Composable
fun ColumnScope.DefaultFragment(
    types: Iterable<String>,
    showParamsDialog: (String) -> Unit,
    resetDefaultArgs: () -> Unit
) {
    // One clickable row per type, in iteration order. The title is the registry showName followed
    // by the type in full-width parentheses. When findDefine returns null, the string template
    // writes "null", giving "null（x）" for a type x.
    val items = types.map { type ->
        FragmentState(
            "${NodeRegistry.findDefine(type)?.showName}（$type）",
            { Icon(imageVector = Icons.Outlined.ChevronRight, contentDescription = null) },
            { showParamsDialog(type) }
        )
    }

    SettingsFragment(modifier = Modifier.weight(1f), list = items)
    Button(
        onClick = {
            resetDefaultArgs()
        },
        modifier = Modifier.padding(vertical = 12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.outline),
        content = { Text("恢复默认") }
    )
}

// 设置界面页面相关设置
@Composable
fun ColumnScope.PageFragment(
    state: UserSettings,
    setIconDirection: (Int) -> Unit,
    setIconSizeLevel: (Int) -> Unit,
    saveController: () -> Unit,
    setControllerAlpha: (Int) -> Unit,
    setTouchTrack: (Boolean) -> Unit,
    setIdentifyArea: (Boolean) -> Unit,
    initViewSettings: () -> Unit,
    modifier: Modifier
) {
    // The entry host from the composition local. The last row navigates it to the route
    // "floatingWindow".
    val navController = LocalEntryHost.current
    // Rows read straight from the UserSettings snapshot, so each control shows whatever the caller
    // last passed in. The direction selector offers the values 0, 1 and 2.
    val items = listOf<FragmentState>(
        FragmentState(
            "悬浮窗方向",
            { OptionSelector(state.iconDirection, setIconDirection, options = listOf(0, 1, 2), label = { PublishLambda(8)(it) as String }) },
            null
        ),
        FragmentState(
            "悬浮窗大小",
            {
                // The sliders of SettingsSliderLambda (size 50..150, alpha 1..100): a move sets the value, the release saves it.
                Slider(state.iconSizeLevel.toFloat(), { setIconSizeLevel(it.toInt()) }, modifier,
                    valueRange = 50f..150f, onValueChangeFinished = saveController)
            },
            null
        ),
        FragmentState(
            "悬浮窗透明度",
            {
                // Slider reports floats, and toInt truncates them, so a drag position of 42.7 sets
                // alpha 42. valueRange keeps the result within 1..100.
                Slider(state.controllerAlpha.toFloat(), { setControllerAlpha(it.toInt()) }, modifier,
                    valueRange = 1f..100f, onValueChangeFinished = saveController)
            },
            null
        ),
        FragmentState(
            "显示触摸轨迹（关闭可提高性能）",
            { Switch(checked = state.touchTrack, onCheckedChange = setTouchTrack) },
            null
        ),
        FragmentState(
            "显示识别区域（关闭可提高性能）",
            { Switch(checked = state.identifyArea, onCheckedChange = setIdentifyArea) },
            null
        ),
        FragmentState(
            "悬浮窗图标",
            { Icon(imageVector = Icons.Outlined.ChevronRight, contentDescription = null) },
            { navController.navigate("floatingWindow") }
        ),
    )

    SettingsFragment(modifier = Modifier.weight(1f), list = items)
    Button(
        onClick = {
            initViewSettings()
        },
        modifier = Modifier.padding(vertical = 12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.outline),
        content = { Text("恢复默认") }
    )
}

// 权限设置
@Composable
fun PermissionsFragment(
    state: PermissionState,
    dialogRepo: DialogController,
    clickerStatusRepo: AppStateHolder
) {
    // Context for starting system settings activities and for the dialogs.
    val context = LocalContext.current
    // Holds the last request result: true after a denial, false after a grant. It lives only as
    // long as this composition, so it starts as false again when the screen re-enters composition.
    var deniedForever by remember { mutableStateOf(false) }

    // Requests one runtime permission. The callback only updates deniedForever; the status shown
    // in each row comes from PermissionState.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            deniedForever = !granted
        }
    )

    Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
        DisposableEffect(Unit) {
            onDispose { }
        }

        // Rows keep a fixed order. Only the text-recognition row uses download wording (isExpanded
        // true), and only the auto-start row uses the go-to-settings label (visible true).
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 无障碍权限
            PermissionsItem(
                "无障碍权限",
                state.accessibilityState,
                {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                    // activity.
                    context.startActivity(
                        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                },
                false,
                false
            )

            // 悬浮窗权限
            PermissionsItem(
                "悬浮窗权限",
                state.floatingWindowState,
                {
                    // The package URI opens the overlay permission page for this app specifically.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${context.packageName}")
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                },
                false,
                false
            )

            // 自启动权限
            PermissionsItem(
                "自启动权限",
                state.runSelfState,
                {
                    // Opens this app's details page. Because this row passes visible as true, its
                    // label reads "前往设置" whatever the state.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${context.packageName}")
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                },
                false,
                true
            )

            // 后台运行权限
            PermissionsItem(
                "后台运行权限",
                state.backgroundState,
                { dialogRepo.showBackgroundDialog(context) },
                false,
                false
            )

            // 获取手机状态权限
            PermissionsItem(
                "获取手机状态权限",
                state.phoneStatusState,
                {
                    // Once a request has been denied in this composition, later clicks show the
                    // denied dialog and do not launch the request again.
                    if (deniedForever) {
                        dialogRepo.showPermissionDeniedDialog(context)
                    } else {
                        launcher.launch(Manifest.permission.READ_PHONE_STATE)
                    }
                },
                false,
                false
            )

            // 录屏权限
            PermissionsItem(
                "录屏权限",
                state.recordServiceState,
                { dialogRepo.showRecordDialog(context) },
                false,
                false
            )

            // 文字识别
            PermissionsItem(
                "文字识别",
                state.hasDownload,
                { dialogRepo.showOcrDialog(clickerStatusRepo) },
                true,
                false
            )
        }
    }
}

/**
 * 权限单元
 *
 * @param name       权限名称
 * @param state      权限的开关状态
 * @param onClick    权限触发响应事件
 * @param isExpanded 是否按下载状态显示（已下载/未下载）
 * @param visible    是否只显示“前往设置”
 */
@Composable
fun PermissionsItem(
    name: String,
    state: Boolean,
    onClick: (Boolean) -> Unit,
    isExpanded: Boolean = false,
    visible: Boolean = false,
) {
    // Each row is a 48 dp clickable strip followed by a divider. The click passes the inverse of
    // the shown state, which the callers here do not use.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable { onClick(!state) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = name,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // visible takes priority: when it is true the label is always "前往设置". Otherwise
                // state picks on or off, and isExpanded picks download wording over enabled
                // wording. For example, state false with isExpanded true gives "未下载".
                Text(
                    text = if (visible) {
                        "前往设置"
                    } else {
                        if (state) {
                            if (isExpanded) "已下载" else "已开启"
                        } else {
                            if (isExpanded) "未下载" else "未开启"
                        }
                    },
                    style = MaterialTheme.typography.labelLarge,
                    color = if (state) {
                        // The colour follows state even when visible forces the go-to-settings
                        // text: secondary when on, primary when off.
                        MaterialTheme.colorScheme.secondary
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                    textAlign = TextAlign.Center
                )
                Icon(
                    imageVector = Icons.Outlined.ChevronRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.outline
                )
            }
        }
        drawHorizontalDivider()
    }
}

// 可滚动的设置项列表，每项后跟一条分隔线
@Composable
fun SettingsFragment(modifier: Modifier, list: List<FragmentState>) {
    // The caller's modifier (weight(1f) in the three builders) is applied before the padding, so
    // the 12 dp inset sits inside the weighted area.
    Box(modifier = modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
        // The column fills the box and scrolls when the rows are taller than the available height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            list.forEach {
                // RowItem receives the title, the click action and the control. A divider follows
                // every row, including the last.
                RowItem(it.text, it.onClick, it.components)
                drawHorizontalDivider()
            }
        }
    }
}
