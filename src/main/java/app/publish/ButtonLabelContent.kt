/*
 * Draws one Compose text label chosen by the integer kind; every kind except 0 and 1 requires a
 * non-null label.
 */
package app.publish

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Label shown inside buttons, grid items and tabs; [kind] picks which label is drawn. */
class ButtonLabelContent(private val label: String?, private val kind: Int) {

    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 never shows the label's text; it only checks whether the label is null to
            // pick one of two fixed strings.
            0 -> Text(if (label == null) "添加" else "删除")
            1 -> Text(label ?: "续费", color = MaterialTheme.colorScheme.primary)
            2 -> SectionTitle(label!!) {}
            3, 4 -> Text(label!!)
            else -> Text(
                label!!,
                Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
