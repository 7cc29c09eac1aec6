/*
 * Draws one variant as a button labelled with its key, styled by whether it is the selected one.
 */
package app.editor.edit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expression.eval.VariantConfig

// ─── 单个 Variant 项 ───

@Composable
fun VariantItem(
    variant: VariantConfig,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // A selected variant gets a filled button in the secondary color whose click does nothing, so
    // onClick only fires from an unselected item.
    if (isSelected) {
        Button(
            onClick = {},
            modifier = Modifier.sizeIn(minWidth = 80.dp, minHeight = 32.dp),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.secondary,
                contentColor = MaterialTheme.colorScheme.onSecondary,
            ),
        ) {
            Text(variant.key, style = MaterialTheme.typography.labelLarge)
        }
    } else {
        // Unselected variants get an outlined button with the same minimum size and padding as the
        // filled one, so both states lay out alike. Here a click calls onClick.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.sizeIn(minWidth = 80.dp, minHeight = 32.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = MaterialTheme.colorScheme.secondary,
            ),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        ) {
            Text(variant.key, style = MaterialTheme.typography.labelLarge)
        }
    }
}
