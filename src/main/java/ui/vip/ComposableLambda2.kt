/*
 * Draws the inner content of buttons, tabs and list items, picking one fixed layout per instance
 * from the integer `kind`. `invoke` switches on `kind`. Most branches emit Text or Icon directly
 * into whatever layout the caller provides. Kinds 23 and 25–28 cast the untyped `scope` argument
 * to the layout scope they need and pass it to private extension helpers. Any kind outside 0–28
 * draws a centered empty-results message.
 */
package ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.BorderColor
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.ViewInAr
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Composable contents of buttons, tabs and list items; [kind] selects which one is drawn.
 * [scope] is the receiver scope of the surrounding button, tab or lazy item.
 */
class ComposableLambda2(val kind: Int) {

    /**
     * Only kinds 23 and 25–28 read `scope`, and they cast it, so passing a scope of another type
     * for those kinds throws ClassCastException. Every other kind ignores `scope`.
     */
    @Composable operator fun invoke(scope: Any) {
        // Because `kind` is a `val`, the branch is fixed for the life of the instance. Any
        // unmatched value, including a negative one, falls through to `else`.
        when (kind) {
            0 -> {
                Text("邀请好友")
            }
            // Kinds 1, 3 and 16 emit nothing, so the surrounding slot renders empty.
            1 -> {
            }
            2 -> {
                Text("升级至高级会员", style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onPrimary)
            }
            3 -> {
            }
            4 -> {
                Text("复制")
            }
            5 -> {
                Text("粘贴")
            }
            6 -> {
                Text("剪切")
            }
            7 -> {
                Text("全选")
            }
            8 -> {
                // Icon and Text are emitted without their own Row, so their arrangement comes from
                // the caller's layout: side by side in a row, stacked in a column.
                Icon(Icons.Outlined.DeleteForever, null)
                Text("删除分类")
            }
            9 -> {
                // `painterResource` loads whatever drawable the app's resources hold under this
                // literal id. If that id is not a drawable in the built app, loading fails at run
                // time.
                Icon(painterResource(2131165711), null)
                Text("扫一扫", style = MaterialTheme.typography.labelLarge)
            }
            10 -> {
                Text("导入")
            }
            11 -> {
                Text("授予权限", style = MaterialTheme.typography.labelLarge)
            }
            12 -> {
                Text("开启悬浮窗")
            }
            13 -> {
                Text("关闭悬浮窗")
            }
            14 -> {
                Icon(Icons.Outlined.DeleteForever, null)
                Text("重置下载")
            }
            15 -> {
                // Cut: two title-bar IconButtons (onClick ClickCallback(11), icons TitleBarIcons.first/secondActionIcon,
                // both exist nowhere); kinds 15 and 17 are built only by ComposableSingletonsD and CardComposables, unused.
            }
            16 -> {
            }
            17 -> {
                // Cut: one title-bar IconButton (ClickCallback(11), TitleBarIcons.singleActionIcon), as kind 15.
            }
            18 -> {
                // `fillMaxWidth` is what makes `TextAlign.Center` visible. Without it the text is
                // only as wide as its content, so there is nothing to center within.
                Text(
                    "暂无运行日志",
                    Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.outline
                )
            }
            19 -> {
                Text("当前")
            }
            20 -> {
                Text("使用")
            }
            21 -> {
                Text("返回脚本")
            }
            22 -> {
                // Unlike kinds 8, 14 and 24, this branch wraps its icon and label in its own Row
                // with 4 dp spacing. The pair therefore stays side by side whatever layout the
                // caller supplies.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Icon(
                        Icons.Outlined.Tune, null,
                    )
                    Text(
                        "变量",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            23 -> {
                (scope as RowScope).drawComponentButton()
            }
            24 -> {
                Icon(Icons.Outlined.AddCircleOutline, null)
                Text("添加")
            }
            25 -> {
                (scope as RowScope).drawBorderEditButton()
            }
            26 -> {
                (scope as LazyItemScope).drawComponentsTitle()
            }
            27 -> {
                (scope as ColumnScope).drawScriptTab()
            }
            28 -> {
                (scope as ColumnScope).drawGlobalTab()
            }
            else -> {
                // This uses the same full-width centered placeholder layout as kind 18, but in the
                // titleSmall style.
                Text(
                    "没有符合条件的组件",
                    Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.outline
                )
            }
        }
    }
}

@Composable
private fun RowScope.drawComponentButton() {
    // This uses the same Row, spacing and label style as kind 22, with a different icon and label.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Icon(
            Icons.Outlined.ViewInAr, null,
        )
        Text(
            "组件",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun RowScope.drawBorderEditButton() {
    // Draws an icon only, with no label, sized to 20 dp and tinted secondary. The null content
    // description leaves it without an accessibility label.
    Icon(
        Icons.Outlined.BorderColor, null,
        Modifier.size(20.dp), MaterialTheme.colorScheme.secondary
    )
}


@Composable
private fun ColumnScope.drawGlobalTab() {
    // The ColumnScope receiver only constrains callers; the body draws a single label.
    Text("全局组件", )
}


@Composable
private fun ColumnScope.drawScriptTab() {

    Text("脚本组件")
}

@Composable
private fun LazyItemScope.drawComponentsTitle() {
    // The LazyItemScope receiver is not used inside the body.
    Text(
        "组件管理",
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurface
    )

}
