/*
 * Renders the body of a floating dropdown menu: one of two leading items chosen by showAlternate,
 * then five more items in two groups, with horizontal dividers between the groups. Each item's
 * click goes through a ClickHandler built from that item's action, the shared expandedState and an
 * int that differs per item. Only the third and fourth items can be disabled, through thirdEnabled
 * and fourthEnabled.
 */
package app.editor.canvasfloat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.widgets.SpaceDivider
import ui.editor.canvas.ClickHandler

/**
 * Implements Function3 over ColumnScope, Composer and Int so an instance can be passed where menu
 * content taking those three arguments is expected.
 */
class CanvasFloatMenu(
    val expandedState: MutableState<Boolean>,
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onThirdAction: () -> Unit,
    val onFourthAction: () -> Unit,
    val onFifthAction: () -> Unit,
    val onSixthAction: () -> Unit,
    val onSeventhAction: () -> Unit,
    val showAlternate: Boolean,
    val thirdEnabled: Boolean,
    val fourthEnabled: Boolean
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        // Exactly one of the first two items appears: true shows the first item with handler tag
        // 15, false shows the second with tag 16.
        if (showAlternate) {
            // Keyed on the action, so the same handler survives recompositions and is rebuilt only
            // when a different action reference arrives.
            val onFirstClick = remember(onFirstAction) {
                ClickHandler(onFirstAction, expandedState, 15)
            }
            DropdownMenuItem(
                text = EmptyListItem.firstItemText,
                onClick = onFirstClick
            )
        } else {
            val onSecondClick = remember(onSecondAction) {
                ClickHandler(onSecondAction, expandedState, 16)
            }
            DropdownMenuItem(
                text = EmptyListItem.secondItemText,
                onClick = onSecondClick
            )
        }
        // Separates the leading item from the group of third, fourth and fifth items.
        SpaceDivider.drawHorizontalDivider()
        val onThirdClick = remember(onThirdAction) {
            ClickHandler(onThirdAction, expandedState, 17)
        }
        // With thirdEnabled false the item is still drawn but does not accept clicks;
        // fourthEnabled works the same way below.
        DropdownMenuItem(
            text = EmptyListItem.thirdItemText,
            onClick = onThirdClick,
            enabled = thirdEnabled
        )
        val onFourthClick = remember(onFourthAction) {
            ClickHandler(onFourthAction, expandedState, 18)
        }
        DropdownMenuItem(
            text = EmptyListItem.fourthItemText,
            onClick = onFourthClick,
            enabled = fourthEnabled
        )
        val onFifthClick = remember(onFifthAction) {
            ClickHandler(onFifthAction, expandedState, 19)
        }
        DropdownMenuItem(
            text = EmptyListItem.fifthItemText,
            onClick = onFifthClick
        )
        // Separates the middle group from the sixth and seventh items.
        SpaceDivider.drawHorizontalDivider()
        val onSixthClick = remember(onSixthAction) {
            ClickHandler(onSixthAction, expandedState, 20)
        }
        DropdownMenuItem(
            text = EmptyListItem.sixthItemText,
            onClick = onSixthClick
        )
        val onSeventhClick = remember(onSeventhAction) {
            ClickHandler(onSeventhAction, expandedState, 21)
        }
        DropdownMenuItem(
            text = EmptyListItem.seventhItemText,
            onClick = onSeventhClick
        )
    }
}
