package util

/**
 * Answers of a dialog, picked by [kind]. Kind 13: the answer is not needed (the notice of a failed
 * screenshot save only informs).
 */
class DialogActions(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(answer: Boolean) {
        when (kind) {
            13 -> Unit
            else -> error("DialogActions kind $kind is not written")
        }
    }
}
