package settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import app.publish2.observeTask
import app.util.LogWriter
import com.evdanix.app.zalnebex.data.model.DefaultArg
import com.evdanix.app.zalnebex.data.model.PermissionStatus
import com.evdanix.app.zalnebex.data.model.defaultNodeArgs
import com.evdanix.app.zalnebex.data.parse.ParseUserSettings
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.parse.from
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.UserSettingsHolder
import util.PermissionUtils

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val userSettingsRepo: UserSettingsHolder,
    val localSettingsRepo: LocalSettingsStore,
    val dialogRepo: DialogController,
    val clickerStatusRepo: AppStateHolder
) : ViewModel() {

    // 从 UserSettingsHolder 观察设置变化，流到 UI 层
    val userSettingsFlow: StateFlow<UserSettings> = userSettingsRepo.userSettings
    val permissionStatus: StateFlow<PermissionStatus> = clickerStatusRepo.permissionFlow
    /**
     * All seven flags start false.
     */
    val uiState: MutableState<SettingsUiState> =
        mutableStateOf(SettingsUiState(false, false, false, false, false, false, false))

    init {
        // 打开设置页时刷新权限状态的第四项，其余保持不变
        val granted = PermissionUtils.hasPermission(dialogRepo.context)
        // update reruns the lambda if another writer changes the flow meanwhile, so the three kept
        // fields are never stale.
        clickerStatusRepo.permissionState.update {
            it.copy(it.component1(), it.component2(), it.component3(), granted)
        }
        viewModelScope.launch {
            // Only accessibility, record service and the recognition modules come from the
            // permission status, followed as the services change it; mask 60 keeps the other four flags of uiState.
            clickerStatusRepo.permissionFlow.collect { status ->
            uiState.value = PermissionState.copy(uiState.value, status.isAccessibilityEnabled, status.isRecordServiceEnabled,
                false, false, false, false, status.isOcrDownloaded, 60)
            }
        }
    }

    fun updateLocalSetting(pageIndex: Int) {
        // Sets the value regardless of the current one. When settings is null, the chain below
        // stops and only this state and the run log's level (LogWriter) change.
        localSettingsRepo._pageIndexFlow.update { pageIndex }
        LogWriter.logLevel = pageIndex
        localSettingsRepo.settings?.from(logLevel = pageIndex)?.pin("pn_local_settings")
    }

    /** 日志等级 (the local setting kept as pageIndex). */
    fun setLogLevel(level: Int) = updateLocalSetting(level)

    /** 图文识别性能. */
    fun setPerformance(value: Int) = localSettingsRepo.setSpeed(value)

    /**
     * Reads the system-side permissions (overlay, auto start, battery optimisation, phone state)
     * into uiState; mask 1|2|64 keeps accessibility, record service and download.
     */
    fun checkPermissions(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        uiState.value = PermissionState.copy(
            uiState.value, false, false,
            Settings.canDrawOverlays(context),
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED,
            powerManager.isIgnoringBatteryOptimizations(context.packageName),
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED,
            false, 1 or 2 or 64,
        )
    }

    // Each setter changes the local flow first, so the UI follows even without remote settings,
    // then queues the remote copy of that field through saveEventually.
    private fun save(update: (UserSettings) -> UserSettings, remote: (ParseUserSettings) -> Unit) {
        userSettingsRepo.settingsFlow.update(update)
        userSettingsRepo.getParseSettings()?.let {
            remote(it)
            it.saveEventually()?.observeTask()
        }
    }

    fun setIconDirection(direction: Int) =
        save({ it.copy(direction = direction) }) { it.controllerDirection = direction }

    /** Kept locally (50..150) until saveController. */
    fun setIconSizeLevel(level: Int) = userSettingsRepo.settingsFlow.update { it.copy(sizeLevel = level.coerceIn(50, 150)) }

    /** Kept locally (1..100) until saveController. */
    fun setControllerAlpha(alpha: Int) = userSettingsRepo.settingsFlow.update { it.copy(alpha = alpha.coerceIn(1, 100)) }

    /** Pushes the current alpha and size level. */
    fun saveController() {
        val settings = userSettingsRepo.settingsFlow.value
        userSettingsRepo.getParseSettings()?.let {
            it.controllerAlpha = settings.alpha
            it.controllerSizeLevel = settings.sizeLevel
            it.saveEventually()?.observeTask()
        }
    }

    fun setTouchTrack(show: Boolean) = save({ it.copy(isShowTrack = show) }) { it.isShowTrack = show }

    fun setIdentifyArea(show: Boolean) = save({ it.copy(isShowArea = show) }) { it.isShowArea = show }

    /** 脚本启停时提示. */
    fun setHintShow(show: Boolean) = save({ it.copy(isStopHint = show) }) { it.isStopHint = show }

    /** 脚本完成时. */
    fun setDoneShow(type: Int) = save({ it.copy(scriptDoneType = type) }) { it.scriptDoneType = type }

    /** 点击冲突时. */
    fun setStopShow(type: Int) = save({ it.copy(clickConflictType = type) }) { it.clickConflictType = type }

    /** Resets the controller appearance (direction, size, alpha, track, area) and saves it. */
    fun initViewSettings() {
        val defaults = UserSettings()
        userSettingsRepo.settingsFlow.update {
            it.copy(
                direction = defaults.direction, sizeLevel = defaults.sizeLevel, alpha = defaults.alpha,
                isShowTrack = defaults.isShowTrack, isShowArea = defaults.isShowArea,
            )
        }
        userSettingsRepo.getParseSettings()?.from(userSettingsRepo.settingsFlow.value)?.saveEventually()?.observeTask()
    }

    /** Resets the common settings (hint, done, conflict, log level, performance) and saves them. */
    fun initCommonSettings() {
        val defaults = UserSettings()
        userSettingsRepo.settingsFlow.update {
            it.copy(
                isStopHint = defaults.isStopHint, scriptDoneType = defaults.scriptDoneType,
                clickConflictType = defaults.clickConflictType,
            )
        }
        userSettingsRepo.getParseSettings()?.from(userSettingsRepo.settingsFlow.value)?.saveEventually()?.observeTask()
        updateLocalSetting(0)
        localSettingsRepo.setSpeed(0)
    }

    /** Opens the default parameters of one node type; a confirmed edit is stored. */
    fun showParamsDialog(type: String) {
        val arg = userSettingsRepo.settingsFlow.value.getDefaultArg(type) ?: return
        SettingDefaultsDialog(dialogRepo, type, arg).show({ result ->
            if (result is DefaultArg) setDefaultArg(type, result)
        }, false)
    }

    /** An argument equal to the built-in default is dropped, so the map keeps only overrides. */
    private fun setDefaultArg(type: String, arg: DefaultArg) {
        val map = userSettingsRepo.settingsFlow.value.defaultArgs.toMutableMap()
        if (arg == defaultNodeArgs[type]) map.remove(type) else map[type] = arg
        save({ it.copy(defaultArgs = map) }) { it.defaultArgs = map.mapValues { entry -> entry.value.encode() } }
    }

    /** Asks first; on confirmation every node type's default parameters return to the built-in ones. */
    fun resetDefaultArgs() {
        dialogRepo.showPersistentDialog(
            title = "重要提示",
            content = "确定要将所有节点的默认参数都恢复至初始状态吗？",
            confirm = "确定恢复",
            cancel = "取消",
        ) { if (it) onConfirm() }
    }

    fun onConfirm() = save({ it.copy(defaultArgs = defaultNodeArgs) }) { it.defaultArgs = defaultNodeArgs.mapValues { entry -> entry.value.encode() } }
}
