package settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdanix.app.zalnebex.data.model.PermissionStatus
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
    val permissionStatus: StateFlow<PermissionStatus> = clickerStatusRepo.permissionStatus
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
        clickerStatusRepo.mutablePermissionStatus.update {
            it.copy(it.component1(), it.component2(), it.component3(), granted)
        }
        viewModelScope.launch { }
    }

    fun updateLocalSetting(pageIndex: Int) {
        // Sets the value regardless of the current one. When settings is null, the chain below
        // stops and only this state changes.
        localSettingsRepo.mutablePageIndex.update { pageIndex }
        localSettingsRepo.settings?.from(pageIndex = pageIndex)?.pin("pn_local_settings")
    }
}
