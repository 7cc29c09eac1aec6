/*
 * Provides the body of a dropdown menu as a composable lambda object. Invoking it with a
 * ColumnScope emits five DropdownMenuItem rows, with a SpaceDivider after the first row and
 * another after the third. Each item runs its own callback and then writes false into the shared
 * expandedState, so the menu closes after the action. Items one to four are gated by their enabled
 * flags, while the fifth is always enabled.
 */
package app.editor.canvasfloat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.widgets.SpaceDivider

/**
 * NodeBar 下拉菜单内容的Lambda类
 *
 * @param expandedState 菜单展开状态
 * @param onItem1Click 第一个菜单项点击回调
 * @param onItem2Click 第二个菜单项点击回调
 * @param onItem3Click 第三个菜单项点击回调
 * @param onItem4Click 第四个菜单项点击回调
 * @param onItem5Click 第五个菜单项点击回调
 * @param item1Enabled 第一个菜单项是否启用
 * @param item2Enabled 第二个菜单项是否启用
 * @param item3Enabled 第三个菜单项是否启用
 * @param item4Enabled 第四个菜单项是否启用
 */
class NodeBarMenuContent(
    val expandedState: MutableState<Boolean>,
    val onItem1Click: () -> Unit,
    val onItem2Click: () -> Unit,
    val onItem3Click: () -> Unit,
    val onItem4Click: () -> Unit,
    val onItem5Click: () -> Unit,
    val item1Enabled: Boolean,
    val item2Enabled: Boolean,
    val item3Enabled: Boolean,
    val item4Enabled: Boolean,
) : @Composable (ColumnScope) -> Unit {
    
    /**
     * The scope parameter is not used. Items are emitted in a fixed order, and each callback runs
     * before expandedState is cleared, so the callback still sees the menu as open. A disabled
     * item ignores clicks, so neither its callback nor the close runs. Each row's text comes from
     * a ColorPickerState member.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // 第一个菜单项
        DropdownMenuItem(
            text = ColorPickerState.a,
            onClick = {
                onItem1Click()
                expandedState.value = false
            },
            enabled = item1Enabled,
        )

        // 分割线
        SpaceDivider()

        // 第二个菜单项
        DropdownMenuItem(
            text = ColorPickerState.b,
            onClick = {
                onItem2Click()
                expandedState.value = false
            },
            enabled = item2Enabled,
        )

        // 第三个菜单项
        DropdownMenuItem(
            text = ColorPickerState.c,
            onClick = {
                onItem3Click()
                expandedState.value = false
            },
            enabled = item3Enabled,
        )

        // 分割线
        SpaceDivider()

        // 第四个菜单项
        DropdownMenuItem(
            text = ColorPickerState.d,
            onClick = {
                onItem4Click()
                expandedState.value = false
            },
            enabled = item4Enabled,
        )

        // 第五个菜单项
        DropdownMenuItem(
            text = ColorPickerState.e,
            onClick = {
                onItem5Click()
                expandedState.value = false
            },
            enabled = true,
        )
    }
}
