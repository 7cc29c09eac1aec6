package app.common

/** Kind 15: the do-nothing click the previews pass for every button. */
class ClearClickAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
