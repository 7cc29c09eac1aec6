/*
 * Callback object that writes a picked value into the owner's state: modes 0–2 expect an Int tab,
 * others a String name.
 */
package app.editor.edit

class ValueChangeHandler(
    private val owner: SelectComponentView,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when(mode) {
            0, 1, 2 -> owner.selectedTab.intValue = value as Int
            else -> owner.selectedName.value = value as String
        }
    }
}
