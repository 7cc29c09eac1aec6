/*
 * Builds the settings screen. Settings takes the Hilt view model and collects its user settings
 * and the local page index and speed flows as Compose state. It passes those values, together with
 * the view model's setters, down to SettingsWrapper. SettingsWrapper keeps the selected tab and
 * lays out a Scaffold with SettingsTopBar as the top bar and SettingsContent as the body, handing
 * every value and callback on unchanged. A new value from any collected flow, or a write to
 * uiState, recomposes Settings and sends the new values down.
 */
package settings

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evdanix.app.zalnebex.data.model.UserSettings
import common.ConfirmAction
import app.publish2.AppStateHolder
import app.publish2.DialogController

@Composable
fun Settings(
    viewModel: SettingsViewModel = hiltViewModel(),
    initialTab: Int = 1
) {
    // checkNotNull throws IllegalStateException when the screen is composed outside an activity;
    // the activity is needed to build ConfirmAction below.
    val activity = checkNotNull(LocalActivity.current)
    // collectAsState starts from the StateFlow's current value, so the first frame already has
    // settings and does not wait for an emission.
    val settings by viewModel.userSettingsFlow.collectAsState()
    val pageIndex by viewModel.localSettingsRepo.pageIndexState.collectAsState()
    val speed by viewModel.localSettingsRepo.speedState.collectAsState()

    // Reading uiState.value here is a snapshot read, so each permission update the view model
    // writes into uiState recomposes this function.
    val uiState = viewModel.uiState.value

    // SettingsWrapper gets only values and callbacks, never the view model. confirmAction is
    // remembered with viewModel and activity as keys, so a new ConfirmAction is made only when one
    // of them changes.
    SettingsWrapper(
        settings = settings,
        tabTo = initialTab,
        uiState = uiState,
        pageIndex = pageIndex,
        speed = speed,
        ocrStatus = viewModel.localSettingsRepo.hideCardPref,
        dialogRepo = viewModel.dialogRepo,
        permissionState = viewModel.clickerStatusRepo,
        checkPermissions = viewModel::checkPermissions,
        setIconDirection = { viewModel.setIconDirection(it) },
        setIconSizeLevel = { viewModel.setIconSizeLevel(it) },
        saveController = viewModel::saveController,
        setControllerAlpha = { viewModel.setControllerAlpha(it) },
        setTouchTrack = { viewModel.setTouchTrack(it) },
        setIdentifyArea = { viewModel.setIdentifyArea(it) },
        initViewSettings = viewModel::initViewSettings,
        setHintShow = { viewModel.setHintShow(it) },
        confirmAction = remember(viewModel, activity) { ConfirmAction(viewModel, activity) },
        setDoneShow = { viewModel.setDoneShow(it) },
        setStopShow = { viewModel.setStopShow(it) },
        setPerformance = { viewModel.setPerformance(it) },
        setLogLevel = { viewModel.setLogLevel(it) },
        initCommonSettings = viewModel::initCommonSettings,
        showParams = viewModel::showParamsDialog,
        resetDefaultArgs = viewModel::resetDefaultArgs
    )
}

@Composable
internal fun SettingsWrapper(
    settings: UserSettings,
    tabTo: Int,
    uiState: SettingsUiState,
    pageIndex: Int,
    speed: Int,
    ocrStatus: Boolean,
    dialogRepo: DialogController,
    permissionState: AppStateHolder,
    checkPermissions: (Context) -> Unit,
    setIconDirection: (Int) -> Unit,
    setIconSizeLevel: (Int) -> Unit,
    saveController: () -> Unit,
    setControllerAlpha: (Int) -> Unit,
    setTouchTrack: (Boolean) -> Unit,
    setIdentifyArea: (Boolean) -> Unit,
    initViewSettings: () -> Unit,
    setHintShow: (Boolean) -> Unit,
    confirmAction: (Any) -> Unit,
    setDoneShow: (Int) -> Unit,
    setStopShow: (Int) -> Unit,
    setPerformance: (Int) -> Unit,
    setLogLevel: (Int) -> Unit,
    initCommonSettings: () -> Unit,
    showParams: (String) -> Unit,
    resetDefaultArgs: () -> Unit
){
    // This remember has no key, so tabTo is read once on first composition and a later tabTo is
    // ignored. The choice lives only in the composition, so it is not restored after the screen is
    // recreated.
    val selectedTab = remember { mutableIntStateOf(tabTo) }

    // SettingsContent gets innerPadding so it can keep its content clear of the top bar.
    Scaffold(
        topBar = { SettingsTopBar() },
        content = { innerPadding ->
            SettingsContent(
                innerPadding = innerPadding,
                selectedTab = selectedTab,
                settings = settings,
                setIconDirection = setIconDirection,
                setIconSizeLevel = setIconSizeLevel,
                saveController = saveController,
                setControllerAlpha = setControllerAlpha,
                setTouchTrack = setTouchTrack,
                setIdentifyArea = setIdentifyArea,
                initViewSettings = initViewSettings,
                pageIndex = pageIndex,
                speed = speed,
                ocrStatus = ocrStatus,
                confirmAction = confirmAction,
                setHintShow = setHintShow,
                setDoneShow = setDoneShow,
                setStopShow = setStopShow,
                setPerformance = setPerformance,
                setLogLevel = setLogLevel,
                initCommonSettings = initCommonSettings,
                uiState = uiState,
                dialogRepo = dialogRepo,
                permissionState = permissionState,
                showParams = showParams,
                resetDefaultArgs = resetDefaultArgs,
                checkPermissions = checkPermissions
            )
        }
    )
}
