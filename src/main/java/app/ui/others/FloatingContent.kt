/*
 * Builds the body of a Scaffold as a lambda over its inner padding: a vertically scrolling column
 * of FloatingItem rows, one for each floating-controller button, followed by a reset button that
 * calls initSettings. Each row shows one flag of local and is given the setter for that same flag.
 * The column applies the Scaffold padding first and the scroll last, so the insets and the side
 * margins sit outside the scrolled area. Nothing here holds state: flags are read from local, and
 * changes go out only through the setters.
 */
package app.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.RadioButtonChecked
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Subject
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal

/**
 * Content of the floating-window screen: one switch per button of the floating controller, then
 * a button that restores the default set.
 */
fun FloatingContent(
    initSettings: () -> Unit,
    local: ControllerItemsLocal,
    setNewOpen: (Boolean) -> Unit,
    setEditOpen: (Boolean) -> Unit,
    setListOpen: (Boolean) -> Unit,
    setRecordOpen: (Boolean) -> Unit,
    setTimerOpen: (Boolean) -> Unit,
    setSettingOpen: (Boolean) -> Unit,
    setHomeOpen: (Boolean) -> Unit,
    setLogOpen: (Boolean) -> Unit,
    setExitOpen: (Boolean) -> Unit,
    setMoreOpen: (Boolean) -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        Modifier.padding(padding).fillMaxSize().padding(horizontal = 12.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Rows follow display order rather than parameter order, with edit before new and home
        // before timer. Each row must keep the flag and the setter of the same button together, or
        // a switch would show one button while changing another.
        FloatingItem(Icons.Outlined.Edit, "编辑", "悬浮窗显示编辑脚本按钮", local.isEditOpen, setEditOpen)
        FloatingItem(Icons.Outlined.AddCircleOutline, "新建", "悬浮窗显示新建脚本按钮", local.isNewOpen, setNewOpen)
        FloatingItem(Icons.AutoMirrored.Outlined.List, "脚本列表", "悬浮窗显示脚本列表按钮", local.isListOpen, setListOpen)
        FloatingItem(Icons.Outlined.RadioButtonChecked, "录制", "悬浮窗显示录制按钮", local.isRecordOpen, setRecordOpen)
        FloatingItem(Icons.Outlined.Home, "主页", "悬浮窗显示返回主页按钮", local.isHomeOpen, setHomeOpen)
        FloatingItem(Icons.Outlined.Alarm, "定时", "悬浮窗显示定时按钮", local.isTimerOpen, setTimerOpen)
        FloatingItem(Icons.Outlined.Settings, "设置", "悬浮窗显示设置按钮", local.isSettingOpen, setSettingOpen)
        FloatingItem(Icons.Outlined.Subject, "日志", "悬浮窗显示运行日志按钮", local.isLogOpen, setLogOpen)
        FloatingItem(Icons.AutoMirrored.Outlined.Logout, "退出", "悬浮窗显示退出按钮", local.isExitOpen, setExitOpen)
        FloatingItem(Icons.Outlined.MoreHoriz, "更多", "悬浮窗显示更多按钮", local.isMoreOpen, setMoreOpen)
        // Restoring the defaults is left wholly to initSettings. The 12 dp vertical padding adds
        // to the column's 8 dp spacing, which sets the button apart from the switch rows.
        OutlinedButton(onClick = initSettings, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Text("恢复默认设置")
        }
    }
}
