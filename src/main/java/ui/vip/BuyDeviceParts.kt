@file:OptIn(ExperimentalMaterial3Api::class)

package ui.vip

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AlarmOn
import androidx.compose.material.icons.outlined.EditCalendar
import androidx.compose.material.icons.outlined.Smartphone
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.publish.ResetStatesAction
import app.ui.widgets.TitleBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

/** Top bar of the buy-device screen. */
@Composable
fun BuyDeviceTopBar() = TitleBar("多设备扩充")

private fun timeText(millis: Long) = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(Date(millis))

/**
 * Body of the buy-device screen: device count, months (menu of the StepAction presets), start
 * time (opens the date/time dialog), the price and the buy button (ConfirmAction hands the values
 * to [buy]).
 */
@Composable
fun buyDeviceScaffoldWrapper(
    innerPadding: PaddingValues,
    deviceCountState: MutableState<Int?>,
    toggleState: MutableState<Boolean>,
    ratioRankState: MutableIntState,
    switchRankState: MutableFloatState,
    procDialogState: MutableState<Boolean>,
    periodLabelState: MutableLongState,
    periodLabelValue: State<Float>,
    ratioRankValue: State<Float>,
    switchRatioValue: State<Float>,
    buy: (Activity, Int, Int, Long, Int, NavHostController) -> Unit,
    activity: Activity,
    controller: NavHostController,
) {
    Column(
        Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Text that is not a number empties the count (null), which buys nothing.
        OutlinedTextField(
            value = deviceCountState.value?.toString() ?: "",
            onValueChange = { deviceCountState.value = it.toIntOrNull() },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("数量") },
            leadingIcon = { Icon(Icons.Outlined.Smartphone, null) },
            trailingIcon = { Text("台") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Box {
            OutlinedTextField(
                value = "${ratioRankState.intValue}个月",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().clickable { toggleState.value = true },
                enabled = false,
                label = { Text("时长") },
                leadingIcon = { Icon(Icons.Outlined.AlarmOn, null) }
            )
            TimeCountMenu(toggleState, ratioRankState, switchRankState)
        }
        OutlinedTextField(
            value = timeText(periodLabelState.longValue),
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().clickable { procDialogState.value = true },
            enabled = false,
            label = { Text("生效时间") },
            leadingIcon = { Icon(Icons.Outlined.EditCalendar, null) }
        )
        Text("价格：5元/台/月", color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(
            "时间：" + timeText(periodLabelState.longValue) + " —— " + timeText(periodLabelValue.value.roundToLong()),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("实付：", color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (ratioRankValue.value != switchRatioValue.value) {
                Text("￥" + ratioRankValue.value, color = MaterialTheme.colorScheme.outline, textDecoration = TextDecoration.LineThrough)
            }
            Text("￥" + switchRatioValue.value, color = MaterialTheme.colorScheme.primary)
        }
        val onBuy = remember(buy, activity, controller) {
            ConfirmAction(buy, activity, controller, deviceCountState, ratioRankState, periodLabelState, switchRatioValue)
        }
        Button(onClick = { onBuy.invoke() }, modifier = Modifier.fillMaxWidth()) { Text("立即购买") }
    }
}

/** Months menu: 1, 3 (9折), 6 (8折) and 12 (7折) months; StepAction kinds 1-4 set them and close it. */
@Composable
fun TimeCountMenu(visible: MutableState<Boolean>, timeCount: MutableIntState, discount: MutableFloatState) {
    DropdownMenu(expanded = visible.value, onDismissRequest = { visible.value = false }) {
        listOf("1个月" to "", "3个月" to "9折", "6个月" to "8折", "12个月" to "7折").forEachIndexed { i, (months, off) ->
            DropdownMenuItem(
                text = {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(months, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
                        Text(off, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
                    }
                },
                onClick = { StepAction(timeCount, discount, visible, i + 1).invoke() }
            )
        }
    }
}

/**
 * Confirm button of the start-time dialog. The first press goes from the date picker to the time
 * picker; the second takes date + time (the date is UTC midnight, shifted 8 h to local time),
 * and when [chooseTime] accepts it stores it and closes both.
 */
@Composable
fun BuyDeviceConfirmButton(
    pickerState: DatePickerState,
    timePickerState: TimePickerState,
    periodLabelState: MutableLongState,
    invalidRankState: MutableState<Boolean>,
    procDialogState: MutableState<Boolean>,
    chooseTime: (Long) -> Boolean,
) {
    TextButton(onClick = {
        if (invalidRankState.value) {
            val date = pickerState.selectedDateMillis
            if (date != null) {
                val time = timePickerState.hour * 3600000L + timePickerState.minute * 60000L + (date - 28800000L)
                if (chooseTime(time)) {
                    periodLabelState.longValue = time
                    invalidRankState.value = false
                    procDialogState.value = false
                }
            }
        } else {
            invalidRankState.value = true
        }
    }) {
        Text(if (invalidRankState.value) "确定" else "下一步")
    }
}

/** Dismiss button of the start-time dialog: back from the time picker, else cancel. */
@Composable
fun DismissButtonContent(invalidRankState: MutableState<Boolean>, procDialogState: MutableState<Boolean>) {
    TextButton(onClick = { ResetStatesAction(invalidRankState, procDialogState, 2).invoke() }) {
        Text(if (invalidRankState.value) "返回" else "取消")
    }
}

/** Content of the start-time dialog: the time picker once the date is chosen, else the date picker. */
@Composable
fun ActionRowLambda(spinner: TimePickerState, pickerState: DatePickerState, showDialog: MutableState<Boolean>) {
    if (showDialog.value) {
        Box(Modifier.fillMaxWidth().padding(16.dp)) { TimePicker(spinner) }
    } else {
        DatePicker(pickerState)
    }
}
