package settings

import androidx.compose.runtime.MutableState

/**
 * [TextChangeHandler] for a state and callback of any value type, as the parameter fields hold
 * them (String, TextFieldValue or Boolean): the kind decides which value types it stores and
 * reports.
 */
@Suppress("UNCHECKED_CAST")
internal fun TextChangeHandler(kind: Int, state: MutableState<*>, onChange: Function1<*, *>): TextChangeHandler =
    TextChangeHandler(kind, state as MutableState<Any>, onChange as (Any) -> Unit)
