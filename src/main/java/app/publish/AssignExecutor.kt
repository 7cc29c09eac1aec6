/*
 * Builds three stateless Compose screens whose state and actions all come from the caller.
 * PublishCommentListContent fills a Box with a lazy comment list and hands every piece of state to
 * commentItems. FloatingWrapperContent shows a scrollable list of icon toggles, one per
 * ControllerItemsLocal flag, with a confirm button pinned below it. BuyDeviceWrapperContent edits
 * device count, duration and start time through the MutableState objects it is given, and displays
 * the end time and prices the caller derives. The purchase button passes the current values to
 * onBuy, so recomposition after the caller updates state is the only way any shown value changes.
 */
package app.publish

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.EventNote
import androidx.compose.material.icons.automirrored.outlined.FormatListBulleted
import androidx.compose.material.icons.automirrored.outlined.NoteAdd
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Devices
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.VideoFile
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.comment.CommentViewModel
import app.market.CommentSheetState
import app.others.FloatingItem
import app.vip.TimeCountMenu
import app.vip.toHourStr
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.UserInfo
import java.util.Date
import kotlin.math.roundToLong

/**
 * The BoxScope receiver means this can only be called inside a Box. Nothing Box-specific is used
 * here; the list simply fills the Box. listState is passed in so the caller can scroll the list,
 * for example to a new comment, from outside.
 */
@Composable
fun BoxScope.PublishCommentListContent(
    listState: LazyListState,
    sheetState: CommentSheetState,
    user: UserInfo?,
    targetUser: UserInfo?,
    onReply: (String) -> Unit,
    onLike: (String) -> Unit,
    onDelete: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    viewModel: CommentViewModel,
    focusRequester: FocusRequester,
    commentText: MutableState<String>,
    replyState: MutableState<Boolean>,
) {
    // The spacedBy(4.dp) arrangement puts a fixed gap between every item that commentItems emits,
    // so items need no vertical padding of their own.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Arguments are passed by position, so their order must match commentItems' parameter
        // order exactly. Note that viewModel comes second here, unlike in this function's own
        // signature.
        commentItems(
            sheetState,
            viewModel,
            user,
            targetUser,
            onReply,
            onLike,
            onDelete,
            keyboardController,
            focusRequester,
            commentText,
            replyState
        )
    }
}

/**
 * Every toggle gets its own callback, and each reports a Boolean. The checked state is read from
 * controllerItems only, so a tap changes nothing on screen until the caller updates
 * controllerItems and recomposes. onConfirm takes no arguments, so the selection must already be
 * held by the caller through the per-item callbacks.
 */
@Composable
fun FloatingWrapperContent(
    values: PaddingValues,
    onConfirm: () -> Unit,
    controllerItems: ControllerItemsLocal,
    onNewChange: (Boolean) -> Unit,
    onEditChange: (Boolean) -> Unit,
    onListChange: (Boolean) -> Unit,
    onRecordChange: (Boolean) -> Unit,
    onTimerChange: (Boolean) -> Unit,
    onSettingChange: (Boolean) -> Unit,
    onHomeChange: (Boolean) -> Unit,
    onLogChange: (Boolean) -> Unit,
    onExitChange: (Boolean) -> Unit,
    onMoreChange: (Boolean) -> Unit,
) {
    // Modifier order matters here. padding(values) first applies the outer scaffold insets,
    // fillMaxHeight then stretches the remaining space, and the horizontal 16.dp padding sits
    // inside that.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxHeight()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = "请选择要在悬浮窗上显示的图标：",
            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyMedium
        )

        // weight(1f) gives this inner list all height left over after the header text and the
        // button. This keeps the confirm button on screen while the list scrolls. Without the
        // weight, a long list would push the button off the bottom.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Items appear in source order. Each item pairs exactly one ControllerItemsLocal flag
            // with one callback. Adding an icon needs a matching flag, a new parameter, and a call
            // at every call site.
            FloatingItem(
                icon = Icons.AutoMirrored.Outlined.NoteAdd,
                title = "新建脚本",
                description = "新创建一个脚本",
                checked = controllerItems.isNewOpen,
                onClick = onNewChange
            )

            FloatingItem(
                icon = Icons.Outlined.Edit,
                title = "编辑脚本",
                description = "打开编辑脚本界面",
                checked = controllerItems.isEditOpen,
                onClick = onEditChange
            )

            FloatingItem(
                icon = Icons.AutoMirrored.Outlined.FormatListBulleted,
                title = "脚本列表",
                description = "打开脚本选择界面",
                checked = controllerItems.isListOpen,
                onClick = onListChange
            )

            FloatingItem(
                icon = Icons.Outlined.VideoFile,
                title = "录制脚本",
                description = "录制用户操作生成新脚本",
                checked = controllerItems.isRecordOpen,
                onClick = onRecordChange
            )

            FloatingItem(
                icon = Icons.Outlined.Alarm,
                title = "定时管理",
                description = "打开定时管理界面",
                checked = controllerItems.isTimerOpen,
                onClick = onTimerChange
            )

            FloatingItem(
                icon = Icons.Outlined.Settings,
                title = "选项设置",
                description = "进入点击器并打开选项设置界面",
                checked = controllerItems.isSettingOpen,
                onClick = onSettingChange
            )

            FloatingItem(
                icon = Icons.Outlined.Home,
                title = "进入首页",
                description = "打开点击器并进入首页",
                checked = controllerItems.isHomeOpen,
                onClick = onHomeChange
            )
            FloatingItem(
                icon = Icons.AutoMirrored.Outlined.EventNote,
                title = "运行日志",
                description = "查看脚本运行日志",
                checked = controllerItems.isLogOpen,
                onClick = onLogChange
            )

            FloatingItem(
                icon = Icons.Outlined.Close,
                title = "退出悬浮窗",
                description = "停止脚本并关闭悬浮窗",
                checked = controllerItems.isExitOpen,
                onClick = onExitChange
            )

            FloatingItem(
                icon = Icons.Outlined.MoreHoriz,
                title = "更多操作",
                description = "打开更多操作界面",
                checked = controllerItems.isMoreOpen,
                onClick = onMoreChange
            )

        }

        // The button only signals confirmation and carries no selection data. Its colour uses the
        // outline colour rather than the primary colour.
        Button(
            onClick = { onConfirm() },
            modifier = Modifier.padding(vertical = 12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.outline)
        ) {
            Text(text = "确定选择", modifier = Modifier.padding(horizontal = 8.dp))
        }
    }
}

/**
 * All editable inputs are hoisted MutableState objects that this composable writes directly.
 * endTime, oldPrice and truePrice are read-only State values, so the caller must recompute them
 * from count, duration, discount and start time. endTime holds epoch milliseconds as a Float and
 * is rounded before formatting.
 */
@Composable
fun BuyDeviceWrapperContent(
    values: PaddingValues,
    numberCount: MutableState<Int?>,
    timeCountMenuVisible: MutableState<Boolean>,
    timeCount: MutableIntState,
    discount: MutableFloatState,
    startTimePickerVisible: MutableState<Boolean>,
    startTime: MutableLongState,
    endTime: State<Float>,
    oldPrice: State<Float>,
    truePrice: State<Float>,
    onBuy: (Activity, NavHostController, Int?, Int, Long, Float) -> Unit,
    activity: Activity,
    navController: NavHostController,
) {
    // verticalScroll comes after padding(values) but before the inner padding. As a result, the
    // 12/8.dp content padding scrolls with the form while the outer insets stay fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null count is shown as an empty field, so the field can be blank without storing a
        // sentinel number.
        val currentValue = numberCount.value?.toString()?:""
        // Every edit is parsed with toIntOrNull, so the state holds only whole numbers or null.
        // For example, "12" stores 12. Clearing the field, or any text that fails to parse, stores
        // null; this includes "1a", or a value past Int range such as "9999999999". Since the
        // field redraws from state, such text immediately shows as empty. The number keyboard only
        // hints the input type and does not enforce it.
        OutlinedTextField(
            value = currentValue,
            onValueChange = { numberCount.value = it.toIntOrNull() },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("设备台数") },
            leadingIcon = { Icon(Icons.Outlined.Devices, contentDescription = null) },
            trailingIcon = { Text("台") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            maxLines = 1
        )
        // Read-only field; tapping it toggles the month menu
        OutlinedTextField(
            value = "${timeCount.intValue}个月",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Toggling lets the same tap open and close the month menu. TimeCountMenu in
                    // the trailing icon gets this visibility state along with timeCount and
                    // discount. Whatever it writes to them is read back here, in the label and in
                    // the discount badge below. The field is disabled so it never takes focus or
                    // opens a keyboard, and its disabled colours are overridden so it looks like a
                    // normal field.
                    timeCountMenuVisible.value = !timeCountMenuVisible.value
                },
            enabled = false,
            label = { Text("购买时长") },
            leadingIcon = { Icon(Icons.Outlined.DateRange, contentDescription = null) },
            trailingIcon = { TimeCountMenu(timeCountMenuVisible, timeCount, discount) },
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                disabledLabelColor = MaterialTheme.colorScheme.onSurface,
                disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                disabledBorderColor = MaterialTheme.colorScheme.outline
            )
        )
        // This is the same read-only pattern as the duration field: the text is startTime
        // formatted by toHourStr. There is no trailing icon, so no disabled trailing colour is
        // set.
        OutlinedTextField(
            value = Date(startTime.longValue).toHourStr(),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Only the flag is flipped here. No picker is drawn in this function, so the
                    // caller must show one while startTimePickerVisible is true and write the
                    // chosen time into startTime.
                    startTimePickerVisible.value = !startTimePickerVisible.value
                },
            enabled = false,
            label = { Text("开始时间") },
            leadingIcon = { Icon(Icons.Outlined.Schedule, contentDescription = null) },
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                disabledLabelColor = MaterialTheme.colorScheme.onSurface,
                disabledBorderColor = MaterialTheme.colorScheme.outline
            )
        )
        // This row shows the unit price as fixed text. It is not linked to oldPrice or truePrice,
        // so changing the real price calculation will not update this label.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "价格：",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = "5元/台/月",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "时间：",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            // endTime is a Float and is rounded to Long before use as a Date. roundToLong throws
            // IllegalArgumentException on NaN, so the caller must always supply a real number.
            Text(
                text = Date(startTime.longValue).toHourStr() + " —— " +
                        Date(endTime.value.roundToLong()).toHourStr(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "实付：",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            Row(verticalAlignment = Alignment.Bottom) {
                // The struck-through original price is shown only when it differs from the paid
                // price. This is an exact Float comparison. Floats concatenate with a decimal
                // point, so 60f displays as "￥60.0".
                if (oldPrice.value != truePrice.value) {
                    Text(
                        text = "￥" + oldPrice.value,
                        color = MaterialTheme.colorScheme.outline,
                        textDecoration = TextDecoration.LineThrough,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                Text(
                    text = "￥" + truePrice.value,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The badge value is discount times ten, truncated toward zero. For example, 0.8 gives
            // "8折" and 0.85 gives 8.5, which truncates to "8折".
            val currentDiscount = discount.floatValue
            // A discount of exactly 1f means no discount, so no badge is drawn.
            if (currentDiscount == 1f) {

            } else {
                Text(
                    text = ((currentDiscount * 10).toInt()).toString() + "折",
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
        Column(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The values are read at click time, so onBuy always sees the latest state.
            // numberCount may be null or zero, since nothing here validates it, and onBuy must
            // handle that. The discounted truePrice is passed, not oldPrice.
            Button(
                onClick = {
                    onBuy(
                        activity,
                        navController,
                        numberCount.value,
                        timeCount.intValue,
                        startTime.longValue,
                        truePrice.value
                    )
                },
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                contentPadding = PaddingValues(24.dp, 12.dp)
            ) {
                Text(text = "立即购买")
            }
            // This is plain text, bound to no state. The button above calls onBuy whether or not
            // this line has been read.
            Text(
                text = "请阅读并同意下方协议条款",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The bordered box groups the terms. The 0.5.dp outline uses the same 8.dp corner radius
        // as the shape passed to border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(8.dp))
                .padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each term below is a fixed string with its number written into the text. Inserting
            // or reordering terms means renumbering them by hand.
            Text(
                text = "多设备协议条款声明",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = " 1. 付款后需要后台与支付平台确认，该过程存在网络延迟。如果付款成功但是并未增加设备台数，请稍后再查看。如有疑问请在“问题反馈”中选择“加入群聊”联系客服；",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = " 2. 多设备扩充的开通和续费价格以扩充付费页面为准，且可能会发生变动。当您成功付款后，无论价格升高或降低，都不进行多退少补的操作；",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = " 3. 一旦您在本APP付款成功后，我们将会及时收取该费用。虚拟商品，暂不支持退款；",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = " 4. 高级会员的的开通和续费价格以会员中心付费页面为准，且可能会发生变动。当您成功付款后，无论价格升高或降低，都不进行多退少补的操作；",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = " 5. 一旦您在本APP付款成功后，我们将会及时收取该费用。虚拟商品，暂不支持退款；",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
