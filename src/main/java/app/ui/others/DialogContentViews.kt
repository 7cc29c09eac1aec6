/*
 * Builds Compose content for the app's dialogs and list rows. It covers a three-target share row
 * that sharePanel wraps into a DialogState, an agreement text with two tappable annotated spans,
 * and a sign-out form that stays locked until a confirmation phrase is typed. It also has a timer
 * row showing a clock's schedule and countdown, and hour, minute and second wheel pickers. Apart
 * from the sign-out text field, state comes in as parameters and actions go back out through
 * callbacks, so callers decide what a tap changes and when a dialog closes.
 */
package app.ui.others

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AlarmOff
import androidx.compose.material.icons.outlined.AlarmOn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.localEntryHost
import app.publish.ComposeBlock
import app.util.AndroidUtils.computeNextTargetTime
import app.util.formatDuration
import app.util.AndroidUtils.nextClockTimeMillis
import app.ui.widgets.DialogState
import app.ui.widgets.WheelPicker
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.Script

/* ── Share panel (dialog content) ──────────────────────────────────── */

@Composable
fun ShareDialogContent(
    onWeChatClick: () -> Unit,
    onQqClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    // The fixed 88dp height keeps the share row the same size whatever the items draw; the items
    // are centred as a group, not spread across the width.
    Row(
        modifier = Modifier.height(88.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each item gets a drawable resource, a label and a click lambda that forwards to the
        // matching caller callback; the order here is the left-to-right order on screen.
        ProfileItem(R.drawable.logo_wechat, "微信") { onWeChatClick() }
        ProfileItem(R.drawable.logo_qq, "QQ") { onQqClick() }
        ProfileItem(R.drawable.logo_more, "系统") { onMoreClick() }
    }
}

/* ── Agreement dialog ──────────────────────────────────────────────── */

@Composable
fun PrivacyDialogContent() {
    // The string is rebuilt on each composition because it reads colorScheme, so the link colour
    // follows theme changes.
    val annotatedText = buildAnnotatedString {
        append("为更好地让您了解我们对个人信息的处理方式，我们制定了")
        // Each pushStringAnnotation is closed by the pop() after its styled span, so only the
        // bracketed title carries the tag; without the pop, every later character would also match
        // the tag.
        pushStringAnnotation(tag = "privacy", annotation = "https://www.vendor.example/docs/privacy/app")
        withStyle(SpanStyle(color = colorScheme.primary, fontWeight = FontWeight.Bold)) {
            append("《隐私政策》")
        }
        pop()
        append("和")
        pushStringAnnotation(tag = "agreement", annotation = "https://www.vendor.example/docs/agreement/app")
        withStyle(SpanStyle(color = colorScheme.primary, fontWeight = FontWeight.Bold)) {
            append("《用户协议》")
        }
        pop()
        append("文件，请您认真阅读。点击同意即代表您已充分理解并同意全部条款")
    }
    // The current value of localEntryHost is passed to the click handler, so link taps can act
    // through whatever host the caller provides.
    val controller = localEntryHost.current

    // The handler is remembered with annotatedText and controller as keys; AnnotatedString
    // compares by content, so an unchanged text reuses the same handler instead of building a new
    // one each time.
    ClickableText(
        text = annotatedText,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyLarge,
        onClick = remember(annotatedText, controller) { AgreementLinkClick(annotatedText, controller, 0) }
    )
}

@Composable
fun SignOutDialog(
    close: () -> Unit,
    signOut: () -> Unit
) {
    // The typed text is remembered, so it survives recomposition but starts empty again each time
    // the dialog enters composition.
    val text = remember { mutableStateOf("") }
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same state object feeds the field and is also passed to the trailing-icon block, so
        // both see each keystroke.
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            label = { Text("请输入“确定注销”") },
            trailingIcon = ComposeBlock(text, 7) as @Composable () -> Unit
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Enabling is an exact string comparison with no trimming, so extra spaces or partial
            // input keep the button disabled.
            Button(
                onClick = { signOut() },
                modifier = Modifier.weight(1f),
                enabled = text.value == "确定注销",
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorScheme.error,
                    contentColor = colorScheme.onError
                )
            ) { Text("注销") }
            OutlinedButton(
                onClick = { close() },
                modifier = Modifier.weight(1f)
            ) { Text("取消") }
        }
    }
}

/* ── Timer item ────────────────────────────────────────────────────── */

@Composable
fun TimerItem(
    localClockMap: Map<String, Int>,
    script: Script?,
    clock: Clock,
    openEditClock: (clock: Clock) -> Unit,
    openClock: (clock: Clock, deleteOnly: Boolean) -> Unit
) {
    // A clock counts as added when its id is a key in localClockMap; this flag drives the switch
    // and whether a countdown is shown.
    val isAdded = localClockMap.containsKey(clock.id)
    // Both candidate trigger times are computed from the same start point, beginTime minus
    // aheadTime. For example, a begin time of 30,000,000 ms with 500 ms ahead starts from
    // 29,999,500.
    val nextTrigger = nextClockTimeMillis(clock, clock.beginTime - clock.aheadTime)
    val computedTrigger = computeNextTargetTime(clock, clock.beginTime - clock.aheadTime)
    val localNext = localClockMap[clock.id]
    // The computed target is used only when the local map holds a positive value for this clock
    // and the target is not later than nextTrigger; in every other case, including a missing or
    // zero entry, nextTrigger wins.
    val triggerAt = if (localNext != null && localNext > 0 && computedTrigger <= nextTrigger) computedTrigger else nextTrigger
    // The remaining time is taken against SystemClock.elapsedRealtime(), so duration means time
    // left only when the trigger values use that same time base.
    val duration = triggerAt - SystemClock.elapsedRealtime()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.surfaceColorAtElevation(1.dp), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                openEditClock(clock)
            },
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = script?.name ?: "脚本不存在 ⚠️",
                    color = if (script != null) colorScheme.primary else colorScheme.outlineVariant,
                    style = MaterialTheme.typography.titleMedium
                )
                if (clock.beginOpen) {
                    if (clock.againOpen) {
                        Text(
                            text = if (isAdded) {
                                "每${formatDuration(clock.interval)} | ${formatDuration(duration)}后启动"
                            } else {
                                // The interval is in milliseconds. For example, 5,400,000 gives
                                // hours = 1 and minutes = 5400 % 3600 / 60 = 30, which reads
                                // "每1小时30分"; 1,800,000 gives hours = 0 and shows only "30分".
                                val hours = clock.interval / 3600 / 1000
                                val minutes = clock.interval / 1000 % 3600 / 60
                                "每" + if (hours == 0L) "${minutes}分" else "${hours}小时${minutes}分"
                            },
                            color = colorScheme.outline,
                            style = MaterialTheme.typography.titleSmall
                        )
                    } else {
                        // A one-shot clock shows a countdown only when it is added; otherwise this
                        // line shows no text.
                        if (isAdded) {
                            // The split matches the interval case: a duration of 3,900,000 ms
                            // gives 1 hour and 5 minutes. Seconds are dropped, so anything under a
                            // minute shows as "0分".
                            val hours = duration / 3600 / 1000
                            val minutes = duration / 1000 % 3600 / 60
                            Text(
                                text = "${"${if (hours == 0L) "${minutes}分" else "${hours}小时${minutes}分"}后启动"}",
                                color = colorScheme.outline,
                                style = MaterialTheme.typography.titleSmall
                            )
                        }
                    }
                }
            }
            // The new checked value is ignored; the current isAdded is passed as deleteOnly, so
            // the caller decides what toggling means and the switch changes only when
            // localClockMap changes.
            Switch(
                checked = isAdded,
                onCheckedChange = {
                    openClock(clock, isAdded)
                },
                colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent)
            )
        }
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The begin and end groups take weights 5 and 4 when both are shown, so the begin
            // time, which may carry an ahead suffix, gets the wider share.
            if (clock.beginOpen) {
                val ahead = clock.aheadTime
                Row(
                    modifier = Modifier.weight(5f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.AlarmOn,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colorScheme.primary
                    )
                    Text(
                        text = if (ahead > 0) {
                            // beginTime is split as milliseconds into hours, minutes and seconds,
                            // each padded to two digits. For example, 30,600,000 becomes
                            // "08:30:00", and with 500 ms ahead it shows "08:30:00(-500ms)". Hours
                            // are not wrapped at 24.
                            val hourStr = "${clock.beginTime / 1000 / 3600}".padStart(2, '0')
                            val minuteStr = "${clock.beginTime / 1000 % 3600 / 60}".padStart(2, '0')
                            val secondStr = "${clock.beginTime / 1000 % 3600 % 60}".padStart(2, '0')
                            "$hourStr:$minuteStr:$secondStr(-${ahead}ms)"
                        } else {
                            val hourStr = "${clock.beginTime / 1000 / 3600}".padStart(2, '0')
                            val minuteStr = "${clock.beginTime / 1000 % 3600 / 60}".padStart(2, '0')
                            val secondStr = "${clock.beginTime / 1000 % 3600 % 60}".padStart(2, '0')
                            "$hourStr:$minuteStr:$secondStr"
                        },
                        color = colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
            if (clock.endOpen) {
                Row(
                    modifier = Modifier.weight(4f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.AlarmOff,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colorScheme.error
                    )
                    Text(
                        text = run {
                            // The end time uses the same millisecond split as the begin time but
                            // never shows an ahead suffix.
                            val hourStr = "${clock.endTime / 1000 / 3600}".padStart(2, '0')
                            val minuteStr = "${clock.endTime / 1000 % 3600 / 60}".padStart(2, '0')
                            val secondStr = "${clock.endTime / 1000 % 3600 % 60}".padStart(2, '0')
                            "$hourStr:$minuteStr:$secondStr"
                        },
                        color = colorScheme.error,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}

@Composable
fun TimerView(
    hour: Int,
    minute: Int,
    second: Int,
    onHourChange: IntSetter,
    onMinuteChange: IntSetter,
    onSecondChange: IntSetter,
    hideSeconds: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The items start at 0, so a wheel index equals the hour value itself; the minute and
        // second wheels follow the same rule.
        val hourItems = (0..23).map { h -> "$h".padStart(2, '0') }
        WheelPicker(
            items = hourItems,
            selectedIndex = hour,
            modifier = Modifier.size(60.dp, 120.dp),
            onIndexChanged = remember(onHourChange) { { index, _ -> onHourChange(index) } }
        ) { Text(text = it, style = MaterialTheme.typography.titleLarge) }
        Text(text = ":", style = MaterialTheme.typography.titleLarge)
        val minuteItems = (0..59).map { m -> "$m".padStart(2, '0') }
        WheelPicker(
            items = minuteItems,
            selectedIndex = minute,
            modifier = Modifier.size(60.dp, 120.dp),
            onIndexChanged = remember(onMinuteChange) { { index, _ -> onMinuteChange(index) } }
        ) { Text(text = it, style = MaterialTheme.typography.titleLarge) }
        // Hiding seconds removes the third wheel and its separator; the second value and its
        // setter are still accepted but go unused.
        if (!hideSeconds) {
            Text(text = ":", style = MaterialTheme.typography.titleLarge)
            val secondItems = (0..59).map { s -> "$s".padStart(2, '0') }
            WheelPicker(
                items = secondItems,
                selectedIndex = second,
                modifier = Modifier.size(60.dp, 120.dp),
                onIndexChanged = remember(onSecondChange) { { index, _ -> onSecondChange(index) } }
            ) { Text(text = it, style = MaterialTheme.typography.titleLarge) }
        }
    }
}

/* ── Share panel ────────────────────────────────────────────────────── */

fun sharePanel(
    onWeChatClick: () -> Unit,
    onQqClick: () -> Unit,
    onMoreClick: () -> Unit
) = DialogState(
    title = "分享到",
    null,
    contentView = {
        ShareDialogContent(
            onWeChatClick = onWeChatClick,
            onQqClick = onQqClick,
            onMoreClick = onMoreClick
        )
    },
    null,
    dismissOnBack = true,
    dismissOnOutside = true,
    onConfirm = {}
)
