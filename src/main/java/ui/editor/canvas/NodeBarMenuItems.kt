/*
 * Supplies the eight-entry node bar dropdown as a column-scoped composable lambda, so a
 * DropdownMenu can take an instance directly as its content. Each entry passes its click callback,
 * the shared expanded state and its own number to a ColorProvider, which serves as that item's
 * onClick. The enabled flags and the move-or-copy flag are fixed at construction, so changing them
 * needs a new instance.
 */
package ui.editor.canvas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.TextContentLambda
import app.ui.widgets.SpaceDivider

/**
 * Callbacks and flags pair up by position, first through eighth; the second, third and fifth
 * entries take no flag and keep DropdownMenuItem's default of enabled.
 */
class NodeBarMenuItems(
    private val expandedState: MutableState<Boolean>,
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val onThirdClick: () -> Unit,
    private val onFourthClick: () -> Unit,
    private val onFifthClick: () -> Unit,
    private val onSixthClick: () -> Unit,
    private val onSeventhClick: () -> Unit,
    private val onEighthClick: () -> Unit,
    private val firstEnabled: Boolean,
    private val isMove: Boolean,
    private val fourthEnabled: Boolean,
    private val sixthEnabled: Boolean,
    private val seventhEnabled: Boolean,
    private val eighthEnabled: Boolean

) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Each onClick is remembered with only its callback as the key, so a new callback instance
        // rebuilds the ColorProvider but an enabled change does not; the numbers run from 7 to 14
        // down the menu.
        DropdownMenuItem(
            text = NodeBarMenuTexts.nodeBarFirstText,
            onClick = remember(onFirstClick) { ColorProvider(onFirstClick, expandedState, 7) },
            enabled = firstEnabled
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.nodeBarSecondText,
            onClick = remember(onSecondClick) { ColorProvider(onSecondClick, expandedState, 8) }
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.nodeBarThirdText,
            onClick = remember(onThirdClick) { ColorProvider(onThirdClick, expandedState, 9) }
        )
        // Unlike the other entries, this label is built here and switches between move and copy
        // text depending on isMove.
        DropdownMenuItem(
            text = {
                TextContentLambda(
                    str = (if (isMove) "移动" else "复制"),
                )
            },
            onClick = remember(onFourthClick) { ColorProvider(onFourthClick, expandedState, 10) },
            enabled = fourthEnabled
        )
        // The two dividers split the entries into groups of four, three and one.
        SpaceDivider.drawHorizontalDivider(null, 0)
        DropdownMenuItem(
            text = NodeBarMenuTexts.nodeBarFifthText,
            onClick = remember(onFifthClick) { ColorProvider(onFifthClick, expandedState, 11) }
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.nodeBarSixthText,
            onClick = remember(onSixthClick) { ColorProvider(onSixthClick, expandedState, 12) },
            enabled = sixthEnabled
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.nodeBarSeventhText,
            onClick = remember(onSeventhClick) { ColorProvider(onSeventhClick, expandedState, 13) },
            enabled = seventhEnabled
        )
        SpaceDivider.drawHorizontalDivider(null, 0)
        DropdownMenuItem(
            text = NodeBarMenuTexts.nodeBarEighthText,
            onClick = remember(onEighthClick) { ColorProvider(onEighthClick, expandedState, 14) },
            enabled = eighthEnabled
        )
    }
}
