/*
 * Draws an SDK-version dropdown row: a label, an arrow icon and a DropdownMenu driven by the
 * expanded state. SettingsMenuContent receives onSelect and the same formatter that labels the
 * button.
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
import app.publish.StateSetterAction
import app.publish2.PublishLambda

internal class DropdownSdkContent(
  private val unsupported: Boolean,
  private val sdkVersion: Int,
  private val expanded: MutableState<Boolean>,
  private val onSelect: (Int) -> Unit,
) : @Composable RowScope.() -> Unit {

  @Composable
  override fun invoke(scope: RowScope) {
    // Remembered so the formatter instance survives recomposition and is shared between the label
    // and the menu.
    val function = remember { PublishLambda(10) }
    // When unsupported is true, the fixed text saying Android 16 and above is not supported
    // replaces the formatted sdkVersion, and the formatter is not called for the label.
    Text(text = if (unsupported) "安卓16以上不支持" else function(sdkVersion) as String)
    Icon(
      imageVector = Icons.Outlined.ArrowDropDown,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.outline,
    )
    DropdownMenu(
      expanded = expanded.value,
      onDismissRequest = remember { StateSetterAction(expanded, 29) },
      content = SettingsMenuContent(onSelect, function, expanded, 2),
    )
  }

}
