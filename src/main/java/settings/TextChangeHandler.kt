/*
 * Handles a value change from an editor field. Each kind casts the incoming value to its expected
 * type, stores a normalized form in state and passes a form of it to onChange. State and the
 * reported value can differ, for example with braces, quotes or Boolean text. The casts are
 * unchecked per kind, so a value of the wrong type throws ClassCastException.
 */
package settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.editor.edit.quote
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.core.node.getTextValue
import java.util.regex.Pattern

// Stores an edited value in the state and reports it in the form the kind expects
internal class TextChangeHandler(
  private val kind: Int,
  private val state: MutableState<Any>,
  private val onChange: (Any) -> Unit,
) : (Any?) -> Unit {
  override operator fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        val checked = p1 as Boolean
        state.value = checked
        onChange(checked)
      }

      1 -> {
        // The as cast binds before +, so "abc" becomes "$abc", and a null p1 fails the cast to
        // non-null String.
        val newId = "$" + p1 as String
        state.value = newId
        onChange(state.value as String)
      }

      2 -> {
        val value = p1 as TextFieldValue
        val input = value.text
        // Collapses each whitespace run to a single space, e.g. "a \t\n b" becomes "a b", and
        // keeps the incoming selection and composition.
        val pattern = Pattern.compile("\\s+")
        val newId = pattern.matcher(input).replaceAll(" ")
        state.value = TextFieldValue(newId, value.selection, value.composition)
        // State keeps the text without braces while onChange gets it wrapped, e.g. "a b" is
        // reported as "{a b}".
        val newId2 = "{" + (state.value as TextFieldValue).text + "}"
        onChange(newId2)
      }

      3 -> {
        val value = p1 as String
        val newId = value.trim()
        val value2 = decodeValue(Boolean::class, newId) as Boolean?
        if (value2 == null) return
        state.value = value2
        // Reports the original untrimmed text, while state holds the decoded Boolean.
        onChange(value)
      }

      4 -> {
        val newId = p1 as Boolean
        state.value = newId
        // Reported as the text "true" or "false".
        onChange((state.value as Boolean).toString())
      }

      5 -> {
        val self = p1 as String
        val s = self.trim()
        val newId =
          if (s.length > 11) {
            s.substring(0, 11)
          } else {
            s
          }

        state.value = newId
        onChange(state.value as String)
      }

      6 -> {
        val text = p1 as String
        state.value = text
        onChange(text)
      }

      7 -> {
        val self = p1 as String
        // Caps the text at 256 characters without trimming; state keeps the raw text and only the
        // reported value goes through quote.
        val s = if (self.length > 256) {
          self.substring(0, 256)
        } else {
          self
        }

        state.value = s
        onChange(quote(state.value as String))
      }

      8 -> {
        val self = p1 as String
        // Falls back to the raw string when getTextValue returns null, and the result is quoted
        // only when reported.
        val s = getTextValue(self) ?: self
        state.value = s
        onChange(quote(state.value as String))
      }

      else -> {
        // Any other kind stores and reports the string unchanged.
        state.value = p1 as String
        onChange(state.value as String)
      }
    }
  }

}
