package app.ui.widgets

/**
 * Callback handed out by [BaseDialog]. Kind 0 runs [BaseDialog.onLoad] (the confirm hook) and kind 1
 * runs [BaseDialog.onShow], both ignoring their argument; any other kind passes a
 * non-null argument on to [BaseDialog.onResult].
 */
class DialogCallback(
    private val dialog: BaseDialog,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> dialog.onLoad()
            1 -> dialog.onShow()
            else -> if (value != null) {
                dialog.onResult?.invoke(value)
            }
        }
    }
}
