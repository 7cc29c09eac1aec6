/*
 * Runs one fixed click action chosen by mode. The action either reports the current state, resets
 * a flag or value in the shared state, or clears a text field, and then passes a result to the
 * callback. Each invoke calls the callback exactly once, after any state change, so the receiver
 * already sees the updated state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.settings.setFlagOne
import app.settings.setFlagTwo
import app.settings.setFlagThree

class ClickActionHandler(
    private val mode: Int,
    private val state: MutableState<Any?>,
    private val callback: (Any?) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Mode picks both the state change and the callback value: for example, mode 11 lowers the
        // flag through setFlagOne and reports -2, while any mode above 21 falls to notifyToggled.
        when (mode) {
            0 -> setAndNotify(false, null)
            1 -> notifyText()
            2 -> notifyText()
            3 -> notifyText()
            4 -> {
                setFlagTwo(state, false)
                callback(-2)
            }
            5 -> {
                setFlagThree(state, false)
                callback(0)
            }
            6 -> {
                setFlagThree(state, false)
                callback(1)
            }
            7 -> {
                setFlagThree(state, false)
                callback(2)
            }
            8 -> {
                setFlagThree(state, false)
                callback(3)
            }
            9 -> {
                setFlagOne(state, false)
                callback(0)
            }
            10 -> {
                setFlagOne(state, false)
                callback(-1)
            }
            11 -> {
                setFlagOne(state, false)
                callback(-2)
            }
            12 -> {
                setFlagOne(state, false)
                callback(-3)
            }
            13 -> {
                setFlagOne(state, false)
                callback(-4)
            }
            14 -> setAndNotify(false, 0)
            15 -> setAndNotify(false, 1)
            16 -> setAndNotify(false, 2)
            17 -> {
                setFlagTwo(state, false)
                callback(2)
            }
            18 -> {
                setFlagTwo(state, false)
                callback(1)
            }
            19 -> {
                setFlagTwo(state, false)
                callback(0)
            }
            20 -> {
                setFlagTwo(state, false)
                callback(-1)
            }
            21 -> clearText()
            else -> notifyToggled()
        }
    }

    private fun clearText() {
        // The value is replaced with an empty TextFieldValue before the callback string is built,
        // so the braces enclose the text just set rather than the old text.
        state.value = TextFieldValue()
        callback("{" + (state.value as TextFieldValue).text + "}")
    }

    // Reports the inverted flag without changing the state
    private fun notifyToggled() {
        callback((!(state.value as Boolean)).toString())
    }

    /**
     * Casts the state to String, so modes 1 to 3 throw if the state holds null or another type.
     */
    private fun notifyText() {
        callback(state.value as String)
    }

    private fun setAndNotify(newValue: Boolean, result: Any?) {
        state.value = newValue
        callback(result)
    }
}
