/*
 * Builds a compact menu panel with one switch and a three-by-three grid of square action tiles,
 * capped at 300dp wide. The composable holds no state of its own. The switch reflects the caller's
 * `collapsed` flag and reports changes through `onChangeExpend`. Every tile runs `onHide` first
 * and then its own callback, so the panel is dismissed before the chosen action starts. Only the
 * home and settings callbacks receive the `Context` read at composition time.
 */
package ui.controller

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.EventNote
import androidx.compose.material.icons.automirrored.outlined.FormatListBulleted
import androidx.compose.material.icons.automirrored.outlined.NoteAdd
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.VideoFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Square tile for use inside a Row. It is a `RowScope` extension because `weight` is only
 * available there. `weight(1f)` splits the row evenly, and `aspectRatio(1f)` then sets the height
 * equal to that width. For example, three tiles in the 276dp content width (300 minus 24 padding)
 * come out at 92dp square. The hairline borders of neighbouring tiles form the grid lines. The
 * label `s` is also used as the icon's content description.
 */
@Composable
fun RowScope.Action(vector: ImageVector, s: String, function: () -> Unit) {
    Column(
        modifier = Modifier
            .weight(1f)
            .aspectRatio(1f)
            .border(Dp.Hairline, MaterialTheme.colorScheme.outlineVariant)
            .clickable(onClick = function),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = vector,
            contentDescription = s,
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = s,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
fun ControllerMore(
    collapsed: Boolean,
    onEditClick: () -> Unit,
    onCreateClick: () -> Unit,
    onHide: () -> Unit,
    onHomeClick: (Context) -> Unit,
    onLogClick: () -> Unit,
    onExitClick: () -> Unit,
    onScriptsClick: () -> Unit,
    onOpenRecord: () -> Unit,
    onOpenTimer: () -> Unit,
    onOpenSettings: (Context) -> Unit,
    onChangeExpend: (Boolean) -> Unit
) {
    // Read here because CompositionLocals can only be accessed during composition, not inside the
    // click lambdas below.
    val context = LocalContext.current
    // `widthIn(max = 300.dp)` followed by `fillMaxWidth` takes all available width up to 300dp.
    // The padding is applied inside that bound, leaving at most 276dp for the tile rows.
    Column(
        modifier = Modifier
            .widthIn(max = 300.dp)
            .fillMaxWidth()
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "一键收缩悬浮窗",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium
            )
            // `checked` is the inverse of `collapsed`, so "on" means expanded. The new checked
            // value goes straight to `onChangeExpend`, where `true` requests expanding. The switch
            // only moves when the caller recomposes with a changed `collapsed`.
            Switch(
                checked = collapsed.not(),
                onCheckedChange = { chek ->
                    onChangeExpend(chek)
                },
                colors = SwitchDefaults.colors(
                    uncheckedBorderColor = Color.Transparent
                ),
                modifier = Modifier.scale(0.8f),
            )
        }
        // First grid row, for script editing, creation and listing. As in every tile, `onHide`
        // runs before the specific callback.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Action(
                Icons.Outlined.Edit,
                "编辑脚本",
                { onHide(); onEditClick() }
            )
            Action(
                Icons.AutoMirrored.Outlined.NoteAdd,
                "新建脚本",
                { onHide(); onCreateClick() }
            )
            Action(
                Icons.AutoMirrored.Outlined.FormatListBulleted,
                "脚本列表",
                { onHide(); onScriptsClick() }
            )
        }

        // Second grid row. Settings is the only tile here that needs the captured `context`.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Action(
                Icons.Outlined.VideoFile,
                "录制脚本",
                { onHide(); onOpenRecord() }
            )
            Action(
                Icons.Outlined.Alarm,
                "定时管理",
                { onHide(); onOpenTimer() }
            )
            Action(
                Icons.Outlined.Settings,
                "选项设置",
                { onHide(); onOpenSettings(context) }
            )
        }

        // Third grid row. The home callback takes the captured `context`; the log and exit
        // callbacks take no arguments.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Action(
                Icons.Outlined.Home,
                "进入首页",
                { onHide(); onHomeClick(context) }
            )
            Action(
                Icons.AutoMirrored.Outlined.EventNote,
                "运行日志",
                { onHide(); onLogClick() }
            )
            // Exit still calls `onHide` first, so the panel is hidden before `onExitClick` runs.
            Action(
                Icons.Outlined.Cancel,
                "退出",
                { onHide(); onExitClick() }
            )
        }

    }
}
