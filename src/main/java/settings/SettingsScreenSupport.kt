package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings as AndroidSettings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.ui.widgets.RecognizeDownloader
import app.ui.widgets.TitleBar
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.model.defaultNodeArgs
import com.evdanix.app.zalnebex.services.RecordService

/** The seven permission flags the permissions tab shows (SettingsViewModel.uiState). */
typealias SettingsUiState = PermissionState

/** The hide-from-recents preference, kept in shared preferences by LocalSettingsStore. */
val LocalSettingsStore.hideCardPref: Boolean get() = hideCard

// Names the settings screen reads for the floating controller fields of UserSettings.
val UserSettings.iconDirection: Int get() = direction
val UserSettings.iconSizeLevel: Int get() = sizeLevel
val UserSettings.controllerAlpha: Int get() = alpha
val UserSettings.touchTrack: Boolean get() = isShowTrack
val UserSettings.identifyArea: Boolean get() = isShowArea

/**
 * The dialog call shape of the settings actions: confirm text (null keeps "确定"), cancel text,
 * danger flag and the result callback.
 */
fun DialogController.showDialog(
    title: String,
    content: String,
    confirm: String?,
    cancel: String?,
    isDanger: Boolean,
    onResult: (Boolean) -> Any?,
) = showDialog(title, content, confirm ?: "确定", cancel, isDanger, onResult = { onResult(it) })

/** Background running: asks before leaving to turn it off, else opens the battery optimisation request. */
fun DialogController.showBackgroundDialog(context: Context) {
    val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    PermissionDialogAction(context, this)(power.isIgnoringBatteryOptimizations(context.packageName))
}

/** Screen capture: asks before stopping a running capture, else starts RecordActivity. */
fun DialogController.showRecordDialog(context: Context) {
    PermissionDialogAction(this, context)(RecordService.instance != null)
}

/** READ_PHONE_STATE was refused: only the app's system settings page can grant it now. */
fun DialogController.showPermissionDeniedDialog(context: Context) {
    showDialog("温馨提示", "获取手机状态权限已被拒绝，请前往系统设置开启。", "前往设置", "取消", false) { ok ->
        if (ok) context.startActivity(
            Intent(AndroidSettings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Text recognition: the download manager of the vision module and OCR model. */
fun DialogController.showOcrDialog(statusRepo: AppStateHolder) {
    RecognizeDownloader(this, statusRepo).show(null, false)
}

/**
 * Outlined button showing the label of the current value; a tap opens the menu of options.
 * When disabled, disabledText (if any) replaces the label.
 */
@Composable
fun OptionSelector(
    value: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    options: List<Int> = listOf(value),
    label: (Int) -> String = { it.toString() },
    enabled: Boolean = true,
    disabledText: String? = null,
) {
    var expanded by remember { mutableStateOf(false) }
    OutlinedButton(
        onClick = { expanded = true },
        modifier = modifier,
        enabled = enabled,
        contentPadding = PaddingValues(start = 24.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
    ) {
        Text(if (!enabled && disabledText != null) disabledText else label(value))
        Icon(Icons.Outlined.ArrowDropDown, contentDescription = null, tint = MaterialTheme.colorScheme.outline)
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(text = { Text(label(option)) }, onClick = {
                    expanded = false
                    onSelect(option)
                })
            }
        }
    }
}

@Composable
fun SettingsTopBar() = TitleBar("选项设置")

/**
 * Body of the settings screen: four tiles (界面设置, 通用设置, 权限设置, 默认参数) over the
 * fragment of the selected tile.
 */
@Composable
fun SettingsContent(
    innerPadding: PaddingValues,
    selectedTab: MutableIntState,
    settings: UserSettings,
    setIconDirection: (Int) -> Unit,
    setIconSizeLevel: (Int) -> Unit,
    saveController: () -> Unit,
    setControllerAlpha: (Int) -> Unit,
    setTouchTrack: (Boolean) -> Unit,
    setIdentifyArea: (Boolean) -> Unit,
    initViewSettings: () -> Unit,
    pageIndex: Int,
    speed: Int,
    ocrStatus: Boolean,
    confirmAction: (Any) -> Unit,
    setHintShow: (Boolean) -> Unit,
    setDoneShow: (Int) -> Unit,
    setStopShow: (Int) -> Unit,
    setPerformance: (Int) -> Unit,
    setLogLevel: (Int) -> Unit,
    initCommonSettings: () -> Unit,
    uiState: SettingsUiState,
    dialogRepo: DialogController,
    permissionState: AppStateHolder,
    showParams: (String) -> Unit,
    resetDefaultArgs: () -> Unit,
    checkPermissions: (Context) -> Unit,
) {
    Column(
        modifier = Modifier.padding(innerPadding).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            listOf("\ud83d\udd76" to "界面设置", "\ud83d\udee0" to "通用设置",
                "\ud83d\udddd\ufe0f" to "权限设置", "\ud83c\udf9b" to "默认参数").forEachIndexed { i, (icon, name) ->
                SettingsItem(icon, name, Modifier.weight(1f), selectedTab.intValue == i + 1) {
                    selectedTab.intValue = i + 1
                }
            }
        }
        when (selectedTab.intValue) {
            1 -> PageFragment(settings, setIconDirection, setIconSizeLevel, saveController,
                setControllerAlpha, setTouchTrack, setIdentifyArea, initViewSettings, Modifier.width(160.dp))
            // pageIndex holds the log level and speed the performance level (LocalSettingsStore);
            // ocrStatus is the hide-card preference, changed through confirmAction.
            2 -> CommonFragment(settings.isStopHint, settings.scriptDoneType, settings.clickConflictType,
                speed, pageIndex, ocrStatus, { confirmAction(it) }, setHintShow, setDoneShow,
                setStopShow, setPerformance, setLogLevel, initCommonSettings)
            3 -> {
                val context = androidx.compose.ui.platform.LocalContext.current
                // The flags are read again each time the tab is shown and when the app resumes (returning from system settings).
                androidx.lifecycle.compose.LifecycleResumeEffect(Unit) { checkPermissions(context); onPauseOrDispose { } }
                PermissionsFragment(uiState, dialogRepo, permissionState)
            }
            4 -> DefaultFragment(defaultNodeArgs.keys, showParams, resetDefaultArgs)
        }
    }
}
