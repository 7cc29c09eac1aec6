/*
 * Routes one value callback by id: one branch writes capped text into additionViewModel.inputText,
 * the other launches an import continuation on the IO dispatcher when given true.
 */
package app.ui.widgets

import app.support.ImportActionContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// id 0 handles text input; any other id handles the boolean callback.
class ValueChangeHandler(val additionViewModel: AdManager, val id: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                var text = p1 as String
                // Caps input at 16 characters; a 20-character string keeps only its first 16.
                if (text.length > 16) {
                    text = text.substring(0, 16)
                }
                additionViewModel.inputText.value = text
            }
            else -> {
                // A false value does nothing; the cast throws if p1 is not a Boolean.
                if (p1 as Boolean) {
                    CoroutineScope(Dispatchers.IO).launch(block = ImportActionContinuation(additionViewModel, null, 6))
                }
            }
        }
    }
}
