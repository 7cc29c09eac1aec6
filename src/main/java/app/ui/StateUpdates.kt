package app.ui

import androidx.compose.runtime.MutableState

/** Sets [state] to [value] (the menus and sheets of the main screen open and close this way). */
fun <T> updateState(state: MutableState<T>, value: T) {
    state.value = value
}
