/*
 * Handles both drawing and reordering for the argument table, with the variant choosing which. The
 * header keeps its menu-open flag and its selected-type label in remembered state and passes both
 * to a_2 along with editorState. Reordering turns row positions into entries of the derived list
 * and then finds the matching entries in the raw args list by key, so the move happens in args.
 */
package app.editor.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Variant 0 is the composable body of the argument table header (called with the composer and
 * its change flags); any other variant moves an argument from one list position to another,
 * where positions count the header row.
 */
class ScriptArgLambda2(
    val editorState: EditScriptArgs,
    val variant: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        from: Any?,
        to: Any?
    ) {
        when (variant) {
            0 -> {
                // Built as a composable lambda and then cast so it can run with the composer and
                // flags that arrive as from and to.
                val headerContent: @Composable () -> Unit = {
                    val colors = MaterialTheme.colorScheme
                    Row(
                        modifier =
                            Modifier.fillMaxWidth().background(
                                color = colors.secondary,
                                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                            ).padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Remembered so the menu stays open across recompositions, and it starts
                        // closed.
                        val menuExpanded =
                            remember { mutableStateOf(false) }
                        // Starts with the fixed label and is shared with a_2 so that a_2 can
                        // change the text shown.
                        val selectedType =
                            remember { mutableStateOf("全部") }
                        Row(
                            modifier = Modifier.clickable { menuExpanded.value = true },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                selectedType.value,
                                color = colors.onSecondary
                            )
                            Icon(
                                imageVector = Icons.Outlined.ArrowDropDown,
                                contentDescription = null,
                                tint = colors.onSecondary
                            )
                        }
                        // Items come from a_2, and dismissing the menu only clears the open flag.
                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = { menuExpanded.value = false },
                            content = {
                                a_2(20, editorState, selectedType, menuExpanded)
                                    .invoke(this, currentComposer, 0)
                            }
                        )
                        // The name and value columns split the remaining width equally, while the
                        // action column below stays a fixed 72dp.
                        Text(
                            "名称",
                            modifier = Modifier.weight(1f),
                            color = colors.onSecondary,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            "值",
                            modifier = Modifier.weight(1f),
                            color = colors.onSecondary,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            "操作",
                            modifier = Modifier.width(72.dp),
                            color = colors.onSecondary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (headerContent as (Composer, Int) -> Unit).invoke(from as Composer, to as Int)
            }

            else -> {
                // Both positions must be Int, or these casts throw.
                val fromIndex = from as Int
                val toIndex = to as Int
                // Dropping a row back onto its own position changes nothing.
                if (fromIndex != toIndex) {
                    val args = editorState.args
                    // Position 0 is the header, so derived index fromIndex - 1 is looked up, and
                    // an out-of-range index gives null from getOrNull.
                    val rawFrom = args.indexOfFirst { arg ->
                        arg.key == editorState.getDerivedArgs().getOrNull(fromIndex - 1)?.key
                    }
                    if (rawFrom >= 0) {
                        // For example, toIndex 3 gives derived index 2, and toIndex 0 (the header)
                        // is clamped up to 0.
                        val rawTo = (toIndex - 1).coerceIn(0, editorState.getDerivedArgs().size)
                        val targetIndex =
                            args.indexOfFirst { it.key == editorState.getDerivedArgs().getOrNull(rawTo)?.key }
                        if (targetIndex >= 0) {
                            // targetIndex is taken before the removal. With args [A,B,C], moving A
                            // onto C gives [B,C] and then [B,C,A]. Moving C onto A gives [A,B] and
                            // then [C,A,B].
                            val moved = args.removeAt(rawFrom)
                            args.add(targetIndex, moved)
                        }
                    }
                }
            }
        }
    }
}
