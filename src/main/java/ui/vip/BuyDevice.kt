package ui.vip

import android.app.Activity

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController

import ui.navigation.localEntryHost

import java.util.Date

@Composable
fun BuyDevice(
    viewModel: SharedReposViewModel = hiltViewModel(),
    deviceCount: Int,
    months: Long
) {
    // Keyed on viewModel, so these are rebuilt only when the view model instance changes. The
    // parameters passed to the wrapper then stay stable across recompositions.
    val chooseTime = remember(viewModel) { viewModel::chooseTime }
    val buy = remember(viewModel) { BuyDeviceFunction(viewModel) }
    BuyDeviceWrapper(
        deviceCount = deviceCount,
        months = months,
        chooseTime = chooseTime,
        buy = buy
    )
}

@Composable
fun BuyDeviceWrapper(
    deviceCount: Int,
    months: Long,
    chooseTime: (Long) -> Boolean,
    buy: (Activity, Int, Int, Long, Int, NavHostController) -> Unit
) {
    // Throws if there is no hosting Activity. The cast throws if the entry host is not a
    // NavHostController.
    val activity = LocalActivity.current!!
    val controller = localEntryHost.current as NavHostController
    // These initial values are taken on first composition only. Later deviceCount or months
    // arguments do not reset them.
    var count by remember { mutableStateOf(deviceCount) }
    var ratioRank by remember { mutableIntStateOf(3) }
    var switchRank by remember { mutableFloatStateOf(0.9f) }
    var toggled by remember { mutableStateOf(false) }
    // derivedStateOf recomputes only when a state it reads changes, so these values stay current
    // without re-keying remember.
    val computedRatioRank = remember { derivedStateOf { ClockRatioAction(count, ratioRank) } }
    val computedSwitchRatio = remember { derivedStateOf { ColorPickerState(count, ratioRank, switchRank) } }
    var periodLabelState by remember { mutableLongStateOf(months) }
    // Reads both periodLabelState and ratioRank, so a change to either one recomputes the value.
    val computedPeriodLabel = remember { derivedStateOf<Long> { SwitchAction(periodLabelState, ratioRank) } }
    var procDialogState by remember { mutableStateOf(false) }
    var hasInvalidRank by remember { mutableStateOf(false) }

    Scaffold(
        topBar = { BuyDeviceTopBar() }
    ) { innerPadding ->
        buyDeviceScaffoldWrapper(
            innerPadding = innerPadding,
            deviceCount = count,
            deviceCountState = count,
            toggleState = toggled,
            ratioRankState = ratioRank,
            switchRankState = switchRank,
            procDialogState = procDialogState,
            periodLabelState = periodLabelState,
            periodLabelValue = computedPeriodLabel,
            ratioRankValue = computedRatioRank,
            switchRatioValue = computedSwitchRatio,
            buy = buy,
            activity = activity,
            controller = controller
        )
    }

    // Selection starts at the current period state, but MinDateSelectable is built from the
    // original months argument.
    val pickerState = rememberDatePickerState(
        initialSelectedDateMillis = periodLabelState,
        selectableDates = MinDateSelectable(months)
    )
    val timePickerState = rememberTimePickerState(
        initialHour = Date(months).hours,
        initialMinute = Date(months).minutes
    )
    // The dialog is composed only while procDialogState is true. showDialog holds the value read
    // in this composition.
    if (procDialogState) {
        val showDialog = procDialogState
        DatePickerDialog(
            onDismissRequest = { ResetStatesAction(hasInvalidRank, procDialogState) },
            confirmButton = {
                WrapperContent(
                    pickerState = pickerState,
                    timePickerState = timePickerState,
                    periodLabelState = periodLabelState,
                    invalidRankState = hasInvalidRank,
                    procDialogState = showDialog,
                    chooseTime = chooseTime
                )
            },
            dismissButton = {
                DismissButtonContent(
                    invalidRankState = hasInvalidRank,
                    procDialogState = procDialogState
                )
            },
            content = {
                ActionRowLambda(
                    spinner = timePickerState,
                    pickerState = pickerState,
                    showDialog = hasInvalidRank
                )
            }
        )
    }
}
