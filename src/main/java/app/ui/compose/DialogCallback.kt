package app.ui.compose

/**
 * Result callback of a dialog the controller opens (ui.controller.ToggleHandler): kind 9 runs
 * [then], when given, once the dialog reports its result, so the caller's check runs again.
 */
class DialogCallback(private val kind: Int, private val then: (() -> Unit)?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        then?.invoke()
    }
}
