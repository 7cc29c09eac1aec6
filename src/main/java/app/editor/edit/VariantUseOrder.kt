package app.editor.edit

import app.expression.eval.VariantConfig

/**
 * Orders the variables the node tree reads ([used]) before the others. Only that split is
 * compared, so a stable sort keeps each group in its stored order.
 */
class VariantUseOrder(private val used: Set<VariantConfig>) : Comparator<VariantConfig> {
    override fun compare(a: VariantConfig, b: VariantConfig): Int =
        (b in used).compareTo(a in used)
}
