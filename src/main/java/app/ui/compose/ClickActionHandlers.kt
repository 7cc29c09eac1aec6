package app.ui.compose

import androidx.compose.runtime.MutableState

/** [ClickActionHandler] for a state and callback of any value type; the mode decides which value types it reads and reports. */
@Suppress("UNCHECKED_CAST")
fun ClickActionHandler(mode: Int, state: MutableState<*>, callback: Function1<*, *>): ClickActionHandler =
    ClickActionHandler(mode, state as MutableState<Any?>, callback as (Any?) -> Unit)
