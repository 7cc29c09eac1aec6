/*
 * A function object that sends an untyped input to one view-model state chosen by type: 0 stores a
 * label cut to two characters, 1 stores the size, and any other type stores the alpha.
 */
package app.shortcut

class ShortCutInputCallback(
    val editShortCutView: EditShortCutView,
    val type: Int
) : (Any) -> Unit {
    override fun invoke(input: Any) {
        when(type) {
            0 -> {
                // The input must be a String here; for example, "abc" is stored as "ab".
                val label = (input as String).let { if (it.length > 2) it.substring(startIndex = 0, endIndex = 2) else it }
                editShortCutView.viewModel.labelState.value = label
            }

            1 -> {
                editShortCutView.viewModel.sizeState.floatValue = input as Float
            }

            else -> {
                editShortCutView.viewModel.alphaState.floatValue = input as Float
            }
        }
    }
}
