/*
 * Turns an integer mode into one of fifteen small composable bodies and runs it as a plain
 * Function2<Composer, Int, Unit>, so callers can pass a single object wherever a composable lambda
 * is expected. Every body shares the one state object, but each uses it differently. The two icon
 * modes read it as a Boolean, the button modes hand it to a remembered click-callback object, and
 * the header passes it into its filter menu. Each call to invoke picks the body afresh from mode,
 * then runs it on the caller's composer.
 */
package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.contextmenu.provider.c
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.editor.edit.SelectVariantIcons
import app.editor.edit.VariantCallback
import app.editor.edit.VariantFilterMenu
import app.editor.edit.VariantsDialogIcons
import app.minemarket.TransferIcons
import app.ui.others.EditClockIcons
import app.ui.others.InputDialogIcons
import app.ui.others.SignOutIcons

/**
 * Both fields are fixed when the object is built. For modes 10 and 13, state must hold a Boolean;
 * any mode outside 0 to 13 renders the header.
 */
@Suppress("UNCHECKED_CAST")
class ComposeBlock(@JvmField val state: MutableState<*>, @JvmField val mode: Int) : Function2<Composer, Int, Unit> {
    /**
     * The changed bits are passed through untouched, so the chosen body sees the same
     * recomposition flags the caller received.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (mode) {
            0 -> @Composable { CommentSectionAction() }
            1 -> @Composable { PublishSheetAction() }
            2 -> @Composable { PublishWrapperUpperAction() }
            3 -> @Composable { PublishWrapperLowerAction() }
            4 -> @Composable { AddTagAction() }
            5 -> @Composable { TransferLowerAction() }
            6 -> @Composable { TransferUpperAction() }
            7 -> @Composable { SignOutAction() }
            8 -> @Composable { EditClockAction() }
            9 -> @Composable { InputDialogAction() }
            10 -> @Composable { PasswordToggleIcon() }
            11 -> @Composable { SelectVariantAction() }
            12 -> @Composable { VariantsDialogAction() }
            13 -> @Composable { SearchToggleIcon() }
            else -> @Composable { VariantsHeader() }
        }
        // A composable lambda compiles to a Function2<Composer, Int, Unit>; run it on the given composer.
        val run = content as (Composer, Int) -> Unit
        run(composer, changed)
    }

    /**
     * Lays out a header row in this order: a filter dropdown, two equal-width title columns, and a
     * fixed 72.dp column. The two weighted titles split what is left after padding. For example, a
     * 400.dp row with an 80.dp dropdown gives each title (400 - 80 - 72) / 2 = 124.dp.
     */
    @Composable
    private fun VariantsHeader() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.secondary)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This colour is read once and reused for every label and icon tint, so all of them
            // contrast with the secondary background.
            val onSecondary = MaterialTheme.colorScheme.onSecondary
            Column {
                // Menu visibility survives recomposition because it is remembered. It starts
                // false, so the menu first appears closed, and the same object goes to both
                // callbacks and to VariantFilterMenu.
                val expanded = remember { mutableStateOf(false) }
                // The label text comes from this remembered state. Because the same object is
                // handed to VariantFilterMenu, any value the menu writes here appears in the label
                // on the next recomposition.
                val filter = remember { mutableStateOf("\u5168\u90e8") }
                // The click callback is remembered without keys, so the clickable modifier gets
                // the same instance on every recomposition.
                Row(
                    modifier = Modifier.clickable(onClick = remember { VariantCallback(expanded, 20) } as () -> Unit),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(filter.value, color = onSecondary)
                    Icon(Icons.Outlined.ArrowDropDown, contentDescription = null, tint = onSecondary)
                }
                // The menu opens and closes purely by expanded.value. Its content lambda is
                // remembered under a fixed key, so the wrapper around VariantFilterMenu is reused
                // rather than rebuilt each time.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = remember { VariantCallback(expanded, 21) } as () -> Unit,
                    content = rememberComposableLambda(
                        -1559103689,
                        true,
                        VariantFilterMenu(state, filter, expanded, 0)
                    ) as @Composable ColumnScope.() -> Unit
                )
            }
            // Kept to one line with an ellipsis so that a long title cannot make the header
            // taller.
            Text(
                "\u540d\u79f0",
                modifier = Modifier.weight(1f),
                color = onSecondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // This title has no maxLines limit, so it may wrap onto more lines within its weighted
            // width.
            Text(
                "\u521d\u59cb\u503c",
                modifier = Modifier.weight(1f),
                color = onSecondary,
                textAlign = TextAlign.Center
            )
            // Fixed width, so this column never shrinks or grows with the row.
            Text(
                "\u64cd\u4f5c",
                modifier = Modifier.width(72.dp),
                color = onSecondary,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun SearchToggleIcon() {
        // False shows Search and true shows SearchOff. A non-Boolean value in state makes the cast
        // throw ClassCastException.
        val icon = if (!(state.value as Boolean)) {
            Icons.Outlined.Search
        } else {
            Icons.Outlined.SearchOff
        }
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    @Composable
    private fun VariantsDialogAction() {
        // Remembered without a key, so the callback built on first composition stays in place for
        // the life of this call site, even if a different ComposeBlock is later invoked there.
        IconButton(
            onClick = remember { VariantCallback(state, 22) } as () -> Unit,
            content = VariantsDialogIcons.actionIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun SelectVariantAction() {
        IconButton(
            onClick = remember { VariantCallback(state, 18) } as () -> Unit,
            content = SelectVariantIcons.actionIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun PasswordToggleIcon() {
        // The mapping is the reverse of SearchToggleIcon's: true gives Visibility and false gives
        // VisibilityOff.
        Icon(
            if (state.value as Boolean) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff,
            contentDescription = null
        )
    }

    @Composable
    private fun InputDialogAction() {
        IconButton(
            onClick = remember { StateCallback(state, 16) } as () -> Unit,
            content = InputDialogIcons.actionIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun EditClockAction() {
        // Keyed on state, so the callback is rebuilt whenever a ComposeBlock with a different
        // state object composes at this call site.
        IconButton(
            onClick = remember(state) { StateCallback(state, 12) } as () -> Unit,
            content = EditClockIcons.actionIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun SignOutAction() {
        IconButton(
            onClick = remember { StateCallback(state, 6) } as () -> Unit,
            content = SignOutIcons.actionIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun TransferUpperAction() {
        IconButton(
            onClick = remember { StateCallback(state, 3) } as () -> Unit,
            content = TransferIcons.wrapperUpperIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun TransferLowerAction() {
        IconButton(
            onClick = remember { StateCallback(state, 4) } as () -> Unit,
            content = TransferIcons.wrapperLowerIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun AddTagAction() {
        // Keyed on state like EditClockAction, unlike the unkeyed button modes around it.
        IconButton(
            onClick = remember(state) { c(state, 23) } as () -> Unit,
            content = PublishIcons.addTagIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun PublishWrapperLowerAction() {
        IconButton(
            onClick = remember { c(state, 22) } as () -> Unit,
            content = PublishIcons.wrapperLowerIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun PublishWrapperUpperAction() {
        IconButton(
            onClick = remember { c(state, 21) } as () -> Unit,
            content = PublishIcons.wrapperUpperIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun PublishSheetAction() {
        IconButton(
            onClick = remember { c(state, 14) } as () -> Unit,
            content = CommentIcons.publishSheetIcon as @Composable () -> Unit
        )
    }

    @Composable
    private fun CommentSectionAction() {
        IconButton(
            onClick = remember { c(state, 15) } as () -> Unit,
            content = CommentIcons.commentSectionIcon as @Composable () -> Unit
        )
    }
}
