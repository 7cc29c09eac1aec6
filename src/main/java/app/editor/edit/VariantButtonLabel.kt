package app.editor.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.expression.eval.VariantConfig

// Label of a variant item's button: kind 0 for the filled button, any other kind for the outlined one
class VariantButtonLabel(variant: VariantConfig, kind: Int) {
    val kind: Int = kind
    val variant: VariantConfig =
        variant

    @Composable
    operator fun invoke(scope: RowScope) {
        // Both branches set the variant key as the label text.
        when (kind) {
            0 -> {
                Text(text = variant.key)
            }
            else -> {
                Text(text = variant.key)
            }
        }
    }
}
