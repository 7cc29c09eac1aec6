/*
 * Draws the inside of a dropdown button row: a text label for the current value, a drop-down arrow
 * icon and a DropdownMenu whose visibility follows the shared expanded state. The kind field
 * chooses one of three variants. Kind 0 and any other kind format source through a remembered
 * PublishLambda and build the menu with SettingsMenuContent. Kind 1 shows a LogLevel label and
 * uses InsertMenuContent. In every variant, onSelect and expanded are handed on to the menu
 * content.
 */
package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.syveria.LogLevel
import app.publish.StateSetterAction
import app.publish2.PublishLambda

// Content of an outlined dropdown button; kind picks which setting it shows
internal class DropdownButtonContent(
  private val source: Int,
  private val expanded: MutableState<Boolean>,
  private val onSelect: (Int) -> Unit,
  private val kind: Int,
) : @Composable RowScope.() -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    when (kind) {
      0 -> {
        // Remembered so one formatter instance is kept across recompositions, and that same
        // instance is passed to the menu content as well as used for the label.
        val function = remember { PublishLambda(11) }
        // The formatter result is cast to String, so a non-String result throws
        // ClassCastException.
        Text(text = function(source) as String)
        Icon(
          imageVector = Icons.Outlined.ArrowDropDown,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.outline,
        )
        // The menu is open only while expanded.value is true, and reading it here recomposes the
        // row whenever the state changes.
        DropdownMenu(
          expanded = expanded.value,
          onDismissRequest = remember { DismissAction(expanded, 0) },
          content = SettingsMenuContent(onSelect, function, expanded, 3),
        )
      }

      1 -> {
        // Picks the level whose ordinal equals source, and the !! throws NullPointerException for
        // any source outside 0 until LogLevel.entries.size, for example -1.
        val level = LogLevel.entries.firstOrNull { it.ordinal == source }!!
        Text(text = level.label)
        Icon(
          imageVector = Icons.Outlined.ArrowDropDown,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.outline,
        )
        DropdownMenu(
          expanded = expanded.value,
          onDismissRequest = remember { StateSetterAction(expanded, 27) },
          content = InsertMenuContent(0, expanded, onSelect),
        )
      }

      else -> {
        // Same pattern as kind 0, but with a different formatter and a different menu variant
        // number.
        val function = remember { PublishLambda(9) }
        Text(text = function(source) as String)
        Icon(
          imageVector = Icons.Outlined.ArrowDropDown,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.outline,
        )
        DropdownMenu(
          expanded = expanded.value,
          onDismissRequest = remember { StateSetterAction(expanded, 28) },
          content = SettingsMenuContent(onSelect, function, expanded, 1),
        )
      }
    }
  }

}
