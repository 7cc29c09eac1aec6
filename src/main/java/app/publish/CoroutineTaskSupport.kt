package app.publish

import android.content.Context
import app.publish2.DeviceRepository
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.RepoResult
import app.publish2.UserSettingsHolder
import app.ui.others.AccountViewModel
import app.util.AndroidUtils
import app.util.PermissionUtils
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.ControllerLocal
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.parse.ParseLocalSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ui.vip.AddDeviceViewModel

// The names the merged coroutine blocks of CoroutineTask use for members that the classes carry
// under other names.

// LocalSettingsStore (block 2): the pinned settings object and the flows of its fields.
var LocalSettingsStore.localSettings: ParseLocalSettings?
    get() = settings
    set(value) { settings = value }
val LocalSettingsStore.controller: MutableStateFlow<ControllerLocal> get() = _controllerFlow
val LocalSettingsStore.controllerItems: MutableStateFlow<ControllerItemsLocal> get() = _itemsFlow
val LocalSettingsStore.scriptId: MutableStateFlow<String?> get() = _selectedFolderFlow
val LocalSettingsStore.folderId: MutableStateFlow<String?> get() = _folderIdFlow
val LocalSettingsStore.recommendOpen: MutableStateFlow<Boolean> get() = _hideCardFlow
val LocalSettingsStore.clockLocal: MutableStateFlow<Map<String, Int>> get() = _clockCountsFlow
val LocalSettingsStore.performance: MutableStateFlow<Int> get() = _speedFlow
val LocalSettingsStore.logLevel: MutableStateFlow<Int> get() = _pageIndexFlow

/** The selected folder, as a state whose value is the folder id (null when none is selected). */
class FolderSelection(val state: StateFlow<String?>)
val LocalSettingsStore.folderSelection: FolderSelection get() = FolderSelection(folderIdState)
fun LocalSettingsStore.selectFolder(folderId: String) = setFolderId(folderId)

// UserSettingsHolder (block 3): the settings flow and the stored object's id.
val UserSettingsHolder.settings: MutableStateFlow<UserSettings> get() = settingsFlow
var UserSettingsHolder.objectId: String?
    get() = settingsObjectId
    set(value) { settingsObjectId = value }

// AccountViewModel (block 1).
val AccountViewModel.dialogs: DialogController get() = dialogRepository

/** True when camera and album access are both granted. */
fun PermissionUtils.hasMediaPermission(context: Context): Boolean = with(PermissionUtils) { context.hasMediaPermissions() }

// AddDeviceViewModel (block 4): the device repository and the account's device count.
val AddDeviceViewModel.repository: DeviceRepository get() = deviceRepo
suspend fun DeviceRepository.fetchDeviceCount(): RepoResult<Any> = fetchMaxDeviceCount()

// AndroidUtils (blocks 2 and 5): a suspend block on the IO or the main dispatcher.
suspend fun <T> AndroidUtils.withIo(block: suspend () -> T): T = withIoContext(block)
suspend fun <T> AndroidUtils.withMain(block: suspend () -> T): T = withMainContext(block)
