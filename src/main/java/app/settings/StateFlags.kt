package app.settings

import androidx.compose.runtime.MutableState

/*
 * Setters of the Boolean states that the menu and dialog click handlers close before reporting
 * the choice (app/ui/compose/ClickActionHandler). The three names come from three different
 * screens' states; each stores [value] in [state].
 */

fun setFlagOne(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

fun setFlagTwo(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

fun setFlagThree(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}
