/*
 * Draws one of two composable bodies that share an expanded flag, a selected type and a value, all
 * held in MutableState. Mode 0 fills a dropdown of parameter types, where each item writes the
 * chosen type and closes the menu. Any other mode draws a header row with a toggle button and a
 * title, then a panel showing the type while expanded, then the value.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widgets.ExpandablePanel
import com.evdanix.app.zalnebex.core.node.ParamType

public class ContentViewLambda(
  public val `$expanded`: MutableState<Boolean>,
  public val `$type`: MutableState<Any?>,
  public val `$value`: MutableState<Any?>,
  public val `$mode`: Int,
) {
  // Mode 0 fills the type dropdown menu, any other mode draws the list header item.
  @Composable
  public operator fun invoke(scope: Any) {
    when (`$mode`) {
      0 -> {
        // "Any" comes first and writes null, so a null type means untyped.
        DropdownMenuItem(
          text = {
            Text(text = ParamType.Any.name)
          },
          onClick = {
            `$expanded`.value = false
            `$type`.value = null
          },
        )
        // Any is skipped here so that it appears only once, as the first item.
        ParamType.entries.forEach { type ->
          if (type != ParamType.Any) {
            DropdownMenuItem(
              text = {
                Text(text = type.name)
              },
              onClick = {
                `$expanded`.value = false
                `$type`.value = type
              },
            )
          }
        }
      }
      else -> {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // Flips the shared flag; the arrow points up while the panel is expanded and down
            // while it is collapsed.
            IconButton(onClick = { `$expanded`.value = !`$expanded`.value }) {
              Icon(
                imageVector = if (`$expanded`.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
              )
            }
            Text(
              text = "\u53d8\u91cf\u7ba1\u7406",
              color = MaterialTheme.colorScheme.onSurface,
              style = MaterialTheme.typography.titleMedium,
            )
            // An empty box fills the right-hand slot, so SpaceBetween keeps the title between the
            // button and the row's end.
            Box(modifier = Modifier.size(40.dp))
          }
          // The panel is composed only while expanded; because this reads state, a toggle
          // recomposes it.
          if (`$expanded`.value) {
            ExpandablePanel {
              // A null type shows as empty text.
              Text(text = `$type`.value?.toString().orEmpty())
            }
          }
          ProvideTextStyle(MaterialTheme.typography.titleSmall) {
            // A null value also shows as empty text, in a smaller title style.
            Text(text = `$value`.value?.toString().orEmpty())
          }
        }
      }
    }
  }
}
