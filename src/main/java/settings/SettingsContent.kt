/*
 * Renders a settings screen as a row of four selectable tiles above a content area that shows one
 * settings page at a time, chosen by the integer held in tabState. Tapping a tile writes its
 * number, 1 to 4, into tabState. Because that is a MutableIntState, the write triggers
 * recomposition, which re-reads the value both for the tiles' highlight and for the when that
 * picks the page. The class only forwards: the settings object, the numeric values and the
 * callbacks given to the constructor go to the page composables, and the instance is invoked like
 * a function with the caller's padding.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.publish2.AppStateHolder
import app.publish2.DialogController
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.model.defaultNodeArgs

/**
 * Holds every input the four pages need, so a caller builds it once and invokes it inside its
 * layout; apart from tabState, nothing here stores or changes settings itself.
 */
class SettingsContent(
    // 状态
    private val tabState: MutableIntState,
    private val settings: UserSettings,

    // 界面设置回调
    private val onNodeClick: (String) -> Unit,
    private val onNodeLongClick: (String) -> Unit,
    private val onScriptStart: () -> Unit,
    private val onNodeEdit: (String) -> Unit,
    private val onNodeDelete: (String) -> Unit,
    private val onNodeMove: (String) -> Unit,
    private val onNodeAdd: () -> Unit,

    // 通用设置回调
    private val intervalMs: Int,
    private val retryCount: Int,
    private val keepAlive: Boolean,
    private val onModeChange: (Int) -> Unit,
    private val onSpeedChange: (String) -> Unit,
    private val onStopHint: (Boolean) -> Unit,
    private val onScriptDone: (String) -> Unit,
    private val onClickConflict: (String) -> Unit,
    private val onDefaultParam: (String) -> Unit,
    private val onPermissionRequest: () -> Unit,

    // 权限设置
    private val navigator: NodeBarIcons,
    private val scriptState: DialogController,
    private val clickConfig: AppStateHolder,

    // 默认参数回调
    private val onLanguageChange: (String) -> Unit,
    private val onBack: () -> Unit,

    // 权限设置页的生命周期回调
    private val onLifecycleEvent: (Lifecycle.Event) -> Unit
) {
    /**
     * pv is applied before fillMaxWidth, so the padding sits inside the full-width column rather
     * than widening it.
     */
    @Composable
    operator fun invoke(pv: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(pv) // 应用内边距
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each tile gets weight(1f), so the four share the row width equally after the 12dp
            // padding and the 8dp gaps; SettingsItem then makes each tile square from that width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                ,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tile is marked current when tabState equals its number; with a value outside
                // 1..4 no tile is highlighted and the when below draws no page.
                SettingsItem(
                    title = "\ud83d\udd76",
                    subtitle = "界面设置",
                    modifier = Modifier.weight(1f),
                    current = tabState.intValue == 1
                ) {
                    tabState.intValue = 1
                }
                SettingsItem(
                    title = "\ud83d\udee0",
                    subtitle = "通用设置",
                    modifier = Modifier.weight(1f),
                    current = tabState.intValue == 2
                ) {
                    tabState.intValue = 2
                }
                SettingsItem(
                    title = "\ud83d\udddd\ufe0f",
                    subtitle = "权限设置",
                    modifier = Modifier.weight(1f),
                    current = tabState.intValue == 3
                ) {
                    tabState.intValue = 3
                }
                SettingsItem(
                    title = "\ud83c\udf9b",
                    subtitle = "默认参数",
                    modifier = Modifier.weight(1f),
                    current = tabState.intValue == 4
                ) {
                    tabState.intValue = 4
                }
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the matching branch is composed, so switching tabs disposes the previous
                // page's composables and effects.
                when (tabState.intValue) {
                    1 -> InterfaceSettings(
                        settings = settings,
                        onNodeClick = onNodeClick,
                        onNodeLongClick = onNodeLongClick,
                        onScriptStart = onScriptStart,
                        onNodeEdit = onNodeEdit,
                        onNodeDelete = onNodeDelete,
                        onNodeMove = onNodeMove,
                        onNodeAdd = onNodeAdd,
                        modifier = Modifier.weight(2f)
                    )
                    // Three flags are read from settings, while the interval, retry count and
                    // keep-alive value come from separate constructor parameters; the permission
                    // callback is wrapped in a new lambda on each recomposition.
                    2 -> GeneralSettings(
                        isStopHint = settings.isStopHint,
                        scriptDoneType = settings.scriptDoneType,
                        clickConflictType = settings.clickConflictType,
                        maxPlayIntervalMs = intervalMs,
                        retryCount = retryCount,
                        keepAlive = keepAlive,
                        onModeChange = onModeChange,
                        onSpeedChange = onSpeedChange,
                        onStopHintChange = onStopHint,
                        onScriptDownChange = onScriptDone,
                        onClickConflictChange = onClickConflict,
                        onDefaultParamsUpdate = onDefaultParam,
                        onPermissionRequest = { onPermissionRequest() }
                    )
                    3 -> {
                        val context = LocalContext.current
                        // rememberUpdatedState keeps the lifecycle owner current, so later reads
                        // inside the effects, including removeObserver in onDispose, use the owner
                        // seen by the latest composition.
                        val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
                        // The observer is remembered so one instance exists while this page is
                        // shown, letting removeObserver find the same object that was added; it
                        // forwards every lifecycle event to onLifecycleEvent.
                        val observer = remember { LifecycleEventObserver { _, event ->
                            onLifecycleEvent(event) }
                        }
                        LaunchedEffect(Unit) { lifecycleOwner.value.lifecycle.addObserver(observer) }
                        // Keyed on Unit, this runs once when page 3 enters composition, and its
                        // onDispose runs when the user switches to another tab or the screen
                        // leaves composition, detaching the observer.
                        DisposableEffect(Unit) {
                            lifecycleOwner.value.lifecycle.addObserver(observer)
                            onDispose {
                                lifecycleOwner.value.lifecycle.removeObserver(observer)
                            }
                        }
                        PermissionSettings(navigator, scriptState, clickConfig)
                    }
                    // Language options are the keys of defaultNodeArgs, so each entry there
                    // becomes one choice on this page.
                    4 -> DefaultParamsSettings(
                        languageOptions = defaultNodeArgs.keys,
                        onLanguageChange = onLanguageChange,
                        onBack = onBack
                    )
                }
            }
        }
    }
}
