/*
 * App-wide Compose state for the log filter's toggle and query text.
 */
package app.syveria

import androidx.compose.runtime.mutableStateOf

object FilterState {
    val filterActive = mutableStateOf(false)
    val filterText = mutableStateOf("")
}
