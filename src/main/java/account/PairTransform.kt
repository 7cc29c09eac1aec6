package account

/** Two-value transforms picked by [kind]. Kind 9: pairs the two values (SuspendTask kind 14). */
class PairTransform(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        9 -> first to second
        else -> error("PairTransform kind $kind is not written")
    }
}
