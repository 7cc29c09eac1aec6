/*
 * Builds the screen for buying extra devices. BuyDevice binds the view model's time check and
 * purchase handler once, and BuyDeviceWrapper holds all of the screen's state. The count, rank and
 * period states feed three derived Float values, which the scaffold content reads together with
 * the raw states, the buy callback, the activity and the navigation controller. A date-and-time
 * dialog is composed only while procDialogState is true. Its confirm button receives the pickers,
 * periodLabelState and chooseTime.
 */
package ui.vip

import android.app.Activity

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import app.publish.ClockRatioAction
import app.publish.ResetStatesAction
import settings.SwitchAction

import java.util.Date

@Composable
fun BuyDevice(
    viewModel: SharedReposViewModel = hiltViewModel(),
    deviceCount: Int,
    months: Long
) {
    // The bound reference is remembered per view model, so the wrapper gets the same function
    // object across recompositions until viewModel changes.
    val chooseTime = remember(viewModel) { viewModel::chooseTime }
    // BuyDeviceFunction implements Function6, so the instance is passed directly as the buy
    // lambda. It is rebuilt only for a new view model.
    val buy = remember(viewModel) { BuyDeviceFunction(viewModel) }
    BuyDeviceWrapper(
        deviceCount = deviceCount,
        months = months,
        chooseTime = chooseTime,
        buy = buy
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuyDeviceWrapper(
    deviceCount: Int,
    months: Long,
    chooseTime: (Long) -> Boolean,
    buy: (Activity, Int, Int, Long, Int, NavHostController) -> Unit
) {
    // The !! throws if this composable is hosted outside an Activity.
    val activity = LocalActivity.current!!
    // The cast throws ClassCastException if the provided host is any other controller type.
    val controller = localEntryHost.current as NavHostController
    // This state is nullable and has no remember key: it starts at deviceCount and ignores later
    // changes to that parameter while it stays in composition.
    val count = remember { mutableStateOf<Int?>(deviceCount) }
    val ratioRank = remember { mutableIntStateOf(3) }
    val switchRank = remember { mutableFloatStateOf(0.9f) }
    val toggled = remember { mutableStateOf(false) }
    // Each derivedStateOf runs its action again only when a state it reads changes. The Float cast
    // throws if an action returns another type.
    val computedRatioRank = remember { derivedStateOf { ClockRatioAction(count, ratioRank, 1).invoke() as Float } }
    val computedSwitchRatio = remember { derivedStateOf { StepAction(count, ratioRank, switchRank).invoke() as Float } }
    // Seeded once from months and then changed through the states passed below, not by new months
    // arguments.
    val periodLabelState = remember { mutableLongStateOf(months) }
    val computedPeriodLabel = remember { derivedStateOf { SwitchAction(1, periodLabelState, ratioRank).invoke() as Float } }
    val procDialogState = remember { mutableStateOf(false) }
    val hasInvalidRank = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { BuyDeviceTopBar() }
    ) { innerPadding ->
        buyDeviceScaffoldWrapper(
            innerPadding = innerPadding,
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

    // The picker states live outside the if, so a selection survives closing and reopening the
    // dialog. Their initial values are read only when the states are first created.
    val pickerState = rememberDatePickerState(
        initialSelectedDateMillis = periodLabelState.longValue,
        selectableDates = MinDateSelectable(months)
    )
    // Hour and minute come from months read as epoch milliseconds through Date, in the device's
    // local time zone.
    val timePickerState = rememberTimePickerState(
        initialHour = Date(months).hours,
        initialMinute = Date(months).minutes
    )
    // The dialog is composed only while procDialogState is true; showDialog is the same state.
    if (procDialogState.value) {
        val showDialog = procDialogState
        DatePickerDialog(
            onDismissRequest = { ResetStatesAction(hasInvalidRank, procDialogState, 1).invoke() },
            confirmButton = {
                BuyDeviceConfirmButton(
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

/** Sets [state]; StepAction closes the months menu with it. */
fun updateState(state: MutableState<Boolean>, value: Boolean) { state.value = value }
