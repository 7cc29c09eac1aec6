package app.callbacks

import androidx.compose.runtime.MutableState

/**
 * The result callback ActionLambda kind 10 hands to a value editor; [kind] selects the body.
 * Kind 1: [state] is the `MutableState<String?>` of the edited condition and [onChange] the
 * `(String?) -> Unit` told of a change; the edited value is written into the state, then passed on.
 */
class StateCallback(private val kind: Int, private val state: Any?, private val onChange: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val text = value as String?
                (state as MutableState<String?>).value = text
                (onChange as (String?) -> Unit).invoke(text)
            }
            else -> error("StateCallback kind $kind is not written")
        }
    }
}
