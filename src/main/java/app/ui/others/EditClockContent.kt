/*
 * Draws a time editor inside a column. When numericInput is set at construction, it shows a
 * single-line numeric text field bound to input. Otherwise it shows a timer picker fed from three
 * integer refs. The function-typed parameter of Content is never called.
 */
package app.ui.others

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.KeyboardType
import app.publish.ComposeBlock
import kotlin.jvm.internal.Ref

class EditClockContent(
  @JvmField
  val numericInput: Boolean,
  @JvmField
  val input: MutableState<String>,
  @JvmField
  val hour: Ref.IntRef,
  @JvmField
  val minute: Ref.IntRef,
  @JvmField
  val second: Ref.IntRef,
  @JvmField
  val enabled: Boolean,
) {
  @Composable
  fun Content(scope: ColumnScope, unused: (String) -> Unit) {
    if (numericInput) {
      OutlinedTextField(value = input.value, onValueChange = { input.value = it },
          label = ClockLabels.inputLabel, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
          trailingIcon = ComposeBlock(input, 8), singleLine = true)
    } else {
      // The ref values are read on each composition and passed to the picker as plain ints. The
      // change handlers are IntSetter objects built over the same refs with indices 0, 1 and 2.
      val hourValue = hour.element
      val minuteValue = minute.element
      val secondValue = second.element
      // Seconds are hidden whenever enabled is false.
      TimerView(hour = hourValue, minute = minuteValue, second = secondValue, onHourChange = IntSetter(hour,
          0), onMinuteChange = IntSetter(minute, 1), onSecondChange = IntSetter(second, 2),
          hideSeconds = !enabled)
    }
  }
}
