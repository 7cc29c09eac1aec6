/*
 * Renders the inside of a drop-down trigger: a label, the chosen value or a placeholder, and an
 * arrow icon, all in one row. The caller owns the selection state, and reading selection.value
 * here makes the row recompose whenever that state changes.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Button content showing a label, the current selection (or a placeholder) and a drop-down arrow.
 * [variant] 0 is the variable picker; any other value is a plain selection.
 */
class DropdownFieldContent(
  val label: String,
  val selection: MutableState<String>,
  val variant: Int
) {
  /**
   * The invoke operator lets an instance be called like a composable function, for example
   * content(this) inside a RowScope lambda.
   */
  @Composable
  operator fun invoke(scope: RowScope) {
    // The minimum size follows the text field defaults so the trigger lines up with nearby fields,
    // and SpaceBetween pushes the label to the left and the arrow to the right.
    Row(
    Modifier
    .defaultMinSize(minWidth=TextFieldDefaults.MinWidth, minHeight=TextFieldDefaults.MinHeight)
    .padding(12.dp),
    Arrangement.SpaceBetween,
    Alignment.CenterVertically
    ){
      Text(text=label + ":", color=MaterialTheme.colorScheme.secondary, style=MaterialTheme.typography.bodyMedium)
      // isNotBlank treats a whitespace-only selection like an empty one, so "  " still shows a
      // placeholder, and variant chooses which placeholder text appears.
      if (selection.value.isNotBlank()) Text(text=selection.value)
      else if (variant == 0) Text(text="选择变量", color=MaterialTheme.colorScheme.outline)
      else Text(text="请选择", color=MaterialTheme.colorScheme.outline)
      // With a null contentDescription, accessibility services treat the arrow as decorative.
      Icon(imageVector=Icons.Outlined.ArrowDropDown, contentDescription=null, tint=MaterialTheme.colorScheme.outline)
    }
  }
}
