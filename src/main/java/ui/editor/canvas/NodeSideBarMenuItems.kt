/*
 * Supplies the five-entry side bar dropdown as a column-scoped composable lambda for a
 * DropdownMenu's content. Every entry wraps its callback, the shared expanded state and a number
 * from 0 to 4 in a remembered ColorProvider that serves as its onClick. The enabled flags are
 * fixed for each instance.
 */
package ui.editor.canvas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Only the first, second and fourth entries have enabled parameters of their own, and the third
 * entry is hard-wired to enabled.
 */
class NodeSideBarMenuItems(
    private val expandedState: MutableState<Boolean>,
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val onThirdClick: () -> Unit,
    private val onFourthClick: () -> Unit,
    private val onFifthClick: () -> Unit,
    private val firstEnabled: Boolean,
    private val secondEnabled: Boolean,
    private val fourthEnabled: Boolean,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // remember is keyed on the callback alone, so passing a new lambda rebuilds its
        // ColorProvider, while a change to an enabled flag does not.
        DropdownMenuItem(
            text = NodeBarMenuTexts.sideBarFirstText,
            onClick = remember(onFirstClick) { ColorProvider(onFirstClick, expandedState, 0) },
            enabled = firstEnabled
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.sideBarSecondText,
            onClick = remember(onSecondClick) { ColorProvider(onSecondClick, expandedState, 1) },
            enabled = secondEnabled
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.sideBarThirdText,
            onClick = remember(onThirdClick) { ColorProvider(onThirdClick, expandedState, 2) },
            enabled = true
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.sideBarFourthText,
            onClick = remember(onFourthClick) { ColorProvider(onFourthClick, expandedState, 3) },
            enabled = fourthEnabled
        )
        DropdownMenuItem(
            text = NodeBarMenuTexts.sideBarFifthText,
            onClick = remember(onFifthClick) { ColorProvider(onFifthClick, expandedState, 4) },
            enabled = firstEnabled
        )
    }
}
