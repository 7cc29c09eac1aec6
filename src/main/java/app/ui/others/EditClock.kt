/*
 * Dialog for creating or editing one scheduled clock that runs a chosen script, with optional
 * start time, stop time and repeat interval, all kept as milliseconds since local midnight. The
 * constructor copies the given clock (or defaults when it is null) into Compose state, which
 * ContentView reads and its switches, dropdown and time rows write. Each time row opens a second
 * dialog through showTimeInputDialog, whose confirm callback writes the new value back into that
 * state. On confirm, onLoad validates the state and then either asks ClockRepo to create a clock
 * or saves a Parse pointer object and patches the cached clock list, then dismisses with true.
 */
package app.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.parse.ParseObject
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.parse.ParseClock
import com.evdanix.app.zalnebex.data.parse.ParseScript
import com.evdanix.app.zalnebex.data.parse.asModel
import app.publish2.ClockRepo
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.publish2.observeTask
import app.ui.widgets.BaseDialog
import app.ui.widgets.DialogState
import app.ui.widgets.drawHorizontalDivider
import util.updateWhere
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null clock means creating a new one; a non-null clock is edited in place and can also be
 * deleted through onShow.
 */
class EditClock(
    dialogRepo: DialogController,
    private val clock: Clock?,
    private val clockRepo: ClockRepo,
    scriptRepo: ScriptRepository,
    localSettingsRepo: LocalSettingsStore,
) : BaseDialog(dialogRepo) {

    private val tag: String = "EditClock"
    private val title: String = "定时管理"
    private val confirmText: String = "确认"
    /**
     * Null when creating, so the secondary button is only labelled for deletion when an existing
     * clock is being edited.
     */
    private val cancelText: String? = if (clock != null) "删除闹钟" else null
    /**
     * The script list is read once, when the dialog is built, so scripts added to the flow
     * afterwards do not appear in the dropdown.
     */
    private val scripts = scriptRepo.scriptListFlow.value
    /**
     * Plain var, not Compose state: the dropdown writes it and onLoad reads it, but nothing is
     * drawn from it directly.
     */
    private var scriptId: String
    private val defaultBeginTime: Long
    private val defaultEndTime: Long
    private val scriptName: MutableState<String>
    private val beginTime: MutableLongState
    private val endTime: MutableLongState
    private val aheadTime: MutableLongState
    private val interval: MutableLongState
    private val beginOpen: MutableState<Boolean>
    private val endOpen: MutableState<Boolean>
    private val againOpen: MutableState<Boolean>

    companion object {
        private const val ONE_HOUR = 1000L * 60 * 60
        private const val ONE_MINUTE = 1000L * 60
        private const val TEN_MINUTES = ONE_MINUTE * 10

        // Uses the device's default time zone; for example, at 08:30:00 local time it returns
        // 30,600,000.
        fun millisSinceMidnight(): Long {
            val midnight = Calendar.getInstance().also {
                it.set(Calendar.HOUR_OF_DAY, 0)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            return System.currentTimeMillis() - midnight
        }
    }

    init {
        // If no script is found, both scriptId and scriptName start empty, so onLoad refuses to
        // save until a script is picked.
        val script: Script? = scriptRepo.findScriptById(clock?.scriptId ?: "")
        scriptId = script?.id ?: ""
        // Defaults round up to the next whole minute, 1 and 10 minutes from now
        defaultBeginTime = (((millisSinceMidnight() + ONE_MINUTE) / ONE_MINUTE) + 1L) * ONE_MINUTE
        defaultEndTime = (((millisSinceMidnight() + TEN_MINUTES) / ONE_MINUTE) + 1L) * ONE_MINUTE
        scriptName = mutableStateOf(script?.name ?: "")

        // -1 marks an unset time; ContentView shows the matching default in its place until the
        // switch is toggled.
        beginTime = mutableLongStateOf(clock?.beginTime ?: -1L)
        endTime = mutableLongStateOf(clock?.endTime ?: -1L)
        aheadTime = mutableLongStateOf(clock?.aheadTime ?: 0L)
        // A new clock repeats every hour unless the user changes it.
        interval = mutableLongStateOf(clock?.interval ?: ONE_HOUR)
        beginOpen = mutableStateOf(clock?.beginOpen ?: false)
        endOpen = mutableStateOf(clock?.endOpen ?: false)
        againOpen = mutableStateOf(clock?.againOpen ?: false)
    }

    /**
     * Splits the time into hours, minutes and seconds and queues a dialog that edits either those
     * parts or the raw millisecond value, passing the result to onTimeSet on confirm. For example,
     * 3,723,000 ms splits into 1 h, 2 min, 3 s.
     */
    fun showTimeInputDialog(
        time: Long,
        onTimeSet: (Long) -> Unit,
        millisInput: Boolean = false,
        withSeconds: Boolean = false
    ) {
        // These locals are captured by both the field callbacks and onConfirm, so confirm sees the
        // last typed values even though they are not Compose state.
        var hours = ((time / 1000) / 3600).toInt()
        var minutes = (((time / 1000) % 3600) / 60).toInt()
        // Hours are not capped at 24; any whole-hour count from the input is kept.
        var seconds = (((time / 1000) % 3600) % 60).toInt()
        // Holds the raw millisecond text, used only when millisInput is true.
        val text = mutableStateOf(time.toString())
        dialogRepo.enqueueDialog(
            DialogState(
                "设置时间",
                null,
                {
                    if (millisInput) {
                        OutlinedTextField(
                            value = text.value,
                            onValueChange = { text.value = it },
                            singleLine = true
                        )
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // remember keeps the typed text across recompositions; text that does
                            // not parse as an integer counts as 0 for the time.
                            var hourText by remember { mutableStateOf(hours.toString()) }
                            OutlinedTextField(
                                value = hourText,
                                onValueChange = {
                                    hourText = it
                                    hours = it.toIntOrNull() ?: 0
                                },
                                modifier = Modifier.weight(1f),
                                singleLine = true
                            )
                            var minuteText by remember { mutableStateOf(minutes.toString()) }
                            OutlinedTextField(
                                value = minuteText,
                                onValueChange = {
                                    minuteText = it
                                    minutes = it.toIntOrNull() ?: 0
                                },
                                modifier = Modifier.weight(1f),
                                singleLine = true
                            )
                            // Without the seconds field, the original seconds are still added back
                            // on confirm, so a value with seconds keeps them.
                            if (withSeconds) {
                                var secondText by remember { mutableStateOf(seconds.toString()) }
                                OutlinedTextField(
                                    value = secondText,
                                    onValueChange = {
                                        secondText = it
                                        seconds = it.toIntOrNull() ?: 0
                                    },
                                    modifier = Modifier.weight(1f),
                                    singleLine = true
                                )
                            }
                        }
                    }
                },
                "确定",
                "取消",
                onConfirm = {
                    if (millisInput) {
                        // Text that is not a number is saved as 0.
                        onTimeSet(text.value.toLongOrNull() ?: 0L)
                    } else {
                        // Worked example: 1 h, 30 min, 0 s gives (3,600 + 1,800) × 1,000 =
                        // 5,400,000 ms.
                        onTimeSet((hours * 3600L + minutes * 60L + seconds) * 1000L)
                    }
                },
                onCancel = {}
            )
        )
    }

    @Composable
    override fun ColumnScope.ContentView() {
        val expanded = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(
                12.dp,
                Alignment.CenterVertically
            ), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column {
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                val tvname = scriptName.value
                // The field is disabled so no keyboard appears, and recolored to look enabled;
                // tapping it through the clickable modifier opens the script menu.
                OutlinedTextField(
                    value = tvname, onValueChange = {}, modifier = Modifier.clickable(
                        interactionSource,
                        indication = null
                    ) {
                        expanded.value = true
                    },
                    enabled = false,
                    label = { Text("脚本") },
                    trailingIcon = { Icon(Icons.Filled.ArrowDropDown, null) },
                    colors = OutlinedTextFieldDefaults.colors(
                        disabledBorderColor = MaterialTheme.colorScheme.onSurface,
                        disabledLabelColor = MaterialTheme.colorScheme.onSurface,
                        disabledTrailingIconColor = MaterialTheme.colorScheme.onSurface,
                        disabledTextColor = MaterialTheme.colorScheme.onSurface,
                    )
                )
                DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                    // Choosing an item updates both the shown name and scriptId, the two values
                    // onLoad reads.
                    scripts.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(item.name ?: "") },
                            onClick = {
                                scriptName.value = item.name ?: ""
                                scriptId = item.id ?: ""
                                expanded.value = false
                            }
                        )
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.CenterVertically
                ), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Recomputed on every composition, so an unset start time always shows the
                // default.
                val begin = if (beginTime.longValue < 0) defaultBeginTime else beginTime.longValue
                // Toggling writes the shown value into beginTime, turning the displayed default
                // into the stored one; turning the switch off also stores it but leaves beginOpen
                // false.
                TitleContent("定时启动", beginOpen.value) {
                    beginOpen.value = it
                    beginTime.longValue = begin
                }
                if (beginOpen.value) {
                    TimeItem(
                        "启动时间",
                        formatHms(begin)
                    ) { showTimeInputDialog(begin, { beginTime.longValue = it }) }
                    TimeItem("提前量", aheadTime.longValue.toString() + "毫秒") {
                        // The lead time is entered as raw milliseconds rather than hours and
                        // minutes.
                        showTimeInputDialog(aheadTime.longValue, { aheadTime.longValue = it }, millisInput = true)
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.CenterVertically
                ), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same rule as the start time: an unset stop time shows defaultEndTime until the
                // switch stores it.
                val end = if (endTime.longValue < 0) defaultEndTime else endTime.longValue
                TitleContent("定时停止", endOpen.value) {
                    endOpen.value = it
                    endTime.longValue = end
                }
                if (endOpen.value) {
                    TimeItem("停止时间", formatHms(end)) {
                        showTimeInputDialog(end, { endTime.longValue = it })
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.CenterVertically
                ), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TitleContent("重复", againOpen.value) {
                    // Unlike the start and stop switches, this toggle leaves the stored interval
                    // as it is.
                    againOpen.value = it
                }
                if (againOpen.value) {
                    // Seconds are not shown; for example 5,400,000 ms reads as 1 hour 0 minutes
                    // plus 30 minutes, i.e. hours 1 and minutes 30, while 1,800,000 ms shows
                    // minutes only.
                    val ms = interval.longValue
                    val hours: Long = ms / 3600 / 1000
                    val minutes: Long = ms / 1000 % 3600 / 60
                    TimeItem("重复", "每" + if (hours == 0L) "${minutes}分" else "${hours}小时${minutes}分") {
                        showTimeInputDialog(interval.longValue, { interval.longValue = it })
                    }
                }
            }
        }
    }

    /**
     * Formats as HH:MM:SS without wrapping at 24 hours; for example 3,723,000 gives 01:02:03 and
     * 86,400,000 gives 24:00:00.
     */
    private fun formatHms(millis: Long): String {
        val seconds = millis / 1000
        return "${(seconds / 3600).toString().padStart(2, '0')}:" +
            "${((seconds % 3600) / 60).toString().padStart(2, '0')}:" +
            (seconds % 60).toString().padStart(2, '0')
    }

    override fun getCancelText(): String? {
        return cancelText
    }

    override fun getConfirmText(): String {
        return confirmText
    }

    /**
     * The tag string serves as this dialog's key for BaseDialog.
     */
    override fun getKey2(): String {
        return tag
    }

    override fun getTitle(): String {
        return title
    }

    /**
     * Only for an existing clock, asks for confirmation and then deletes it through ClockRepo;
     * nothing happens when creating.
     */
    override fun onShow() {
        if (clock != null) {
            showDialog(
                title = "温馨提示",
                content = "确定要删除该闹钟吗？",
                confirm = "删除",
                onConfirm = {
                    clockRepo.deleteClock(clock)
                }
            )
        }
    }

    /**
     * Runs when the user confirms; it validates the script by its name, so a blank name stops the
     * save and keeps the dialog open.
     */
    override fun onLoad() {
        if (scriptName.value.isBlank()) {
            showError("请选择脚本")
            return
        }
        // A zero time is stored as 24 hours (86,400,000 ms); a time that was never switched on
        // keeps -1 and is saved that way.
        if (beginTime.longValue == 0L) {
            beginTime.longValue = 24 * ONE_HOUR
        }
        if (endTime.longValue == 0L) {
            endTime.longValue = 24 * ONE_HOUR
        }
        // A zero interval becomes one day.
        if (interval.longValue == 0L) {
            interval.longValue = 24 * ONE_HOUR
        }
        if (clock == null) {
            // The new clock is added in a detached IO coroutine. onResult(true) runs without
            // waiting for createClock to finish.
            CoroutineScope(Dispatchers.IO).launch {
                clockRepo.createClock(
                    scriptId,
                    beginTime.longValue,
                    beginOpen.value,
                    endTime.longValue,
                    endOpen.value,
                    interval.longValue,
                    againOpen.value,
                    aheadTime.longValue
                )
            }
        } else {
            // The state is read once into locals so the server save and the cached list get the
            // same values.
            val clockId = clock.id
            val newScriptId = scriptId
            val newBeginTime = beginTime.longValue
            val newBeginOpen = beginOpen.value
            val newEndTime = endTime.longValue
            val newEndOpen = endOpen.value
            val newInterval = interval.longValue
            val newAgainOpen = againOpen.value
            val newAheadTime = aheadTime.longValue
            // createWithoutData yields Parse objects that refer to existing rows by id, so only
            // the fields set below are sent; the script is linked as a pointer.
            val parseClock = ParseObject.createWithoutData(ParseClock::class.java, clockId) as ParseClock
            val parseScript = ParseObject.createWithoutData(ParseScript::class.java, newScriptId) as ParseScript
            parseClock.beginTime = newBeginTime
            parseClock.beginOpen = newBeginOpen
            parseClock.endTime = newEndTime
            parseClock.endOpen = newEndOpen
            parseClock.interval = newInterval
            parseClock.againOpen = newAgainOpen
            parseClock.aheadTime = newAheadTime
            parseClock.script = parseScript
            // saveEventually queues the save and can complete later when the device is offline;
            // the returned task goes to observeTask.
            val task = parseClock.saveEventually()
            task.observeTask()
            // Update the matching clock in the cached list as well
            updateWhere(clockRepo.clocks, { it.id == clockId }) {
                it.copy(
                    scriptId = newScriptId,
                    aheadTime = newAheadTime,
                    beginTime = newBeginTime,
                    beginOpen = newBeginOpen,
                    endTime = newEndTime,
                    endOpen = newEndOpen,
                    interval = newInterval,
                    againOpen = newAgainOpen
                )
            }
            parseClock.asModel
        }
        // Dismisses with true right after the save starts; throws if onDismiss has not been set.
        onDismiss!!.invoke(true)
    }

    /**
     * One clickable settings row with a label, its value and a chevron, followed by a divider; the
     * caller's onClick usually opens showTimeInputDialog.
     */
    @Composable
    fun TimeItem(label: String, value: String, onClick: () -> Unit) {
        Column(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clickable { onClick() },
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    label,
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    value,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )
                Icon(
                    Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                    null,
                    tint = MaterialTheme.colorScheme.outline
                )
            }
            drawHorizontalDivider()
        }
    }

    /**
     * Section header with an accent bar, a title and a switch; the caller owns the checked state
     * and updates it in onCheckedChange.
     */
    @Composable
    fun TitleContent(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(4.dp, 14.dp)
                        .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(4.dp))
                )
                Text(
                    title,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent)
            )
        }
    }
}
