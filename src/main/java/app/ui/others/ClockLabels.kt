package app.ui.others

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels of the clock time dialog's fields (EditClockContent). */
object ClockLabels {
    /** The free text field, which holds a raw millisecond value. */
    val inputLabel: @Composable () -> Unit = { Text("毫秒") }
}
