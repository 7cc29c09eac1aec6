package app.editor.edit

import androidx.compose.runtime.MutableState
import com.evdanix.app.zalnebex.data.model.ScriptArg

/**
 * Confirm action of a script argument dialog.
 * Kind 0 inserts a copy of [arg] with an unused key right after it, any other kind removes it.
 * Both close the dialog and pass the updated list to the owner's onSelect callback.
 *
 * [owner] Corresponding [EditScriptArgs] instance
 * [arg] The target `ScriptArg` object that this `Action` corresponds to
 * [dialogVisible] Controls the display status of `Dialog`
 */
class ScriptArgEditAction(
    val owner: EditScriptArgs,
    val arg: ScriptArg,
    val dialogVisible: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Confirm: Create a new ScriptArg object based on the original arg object, insert directly after the original arg, close the dialog and save

                // 1. Close the popup window
                dialogVisible.value = false
                // 2. Get the current complete list
                val current = owner.args

                // 3. Generate a non-conflicting new key (key_1, then key_2, key_3...)
                var newKeyBase = arg.key + "_1"
                // Starts at 2 because the "_1" suffix was already tried. For key "x" with "x_1"
                // and "x_2" taken, the result is "x_3".
                var counter = 2
                while (current.any { it.key == newKeyBase }) {
                    newKeyBase = "${arg.key}_${counter++}"
                }

                // 4. Construct new item
                val newArg = arg.copy(key = newKeyBase)

                // 5. Find the position in the full list (inserted at the front if the original is missing)
                val index = current.indexOfFirst { it.key == arg.key }
                // The list from owner.args is changed in place before being handed to onSelect. If
                // keys repeat, the copy goes after the first match only.
                current.add(index + 1, newArg)

                // 6. Modify the full list and trigger the callback
                owner.onSelect(current)
            }
            else -> {
                // Confirm: Remove items from full list, close dialog and save

                // 1. Close the popup window
                dialogVisible.value = false
                // 2. Get the current complete list
                val current = owner.args

                // 3. Remove items
                current.removeAll(ArgKeyMatcher(arg, 0))

                // 4. Modify the full list and trigger the callback
                owner.onSelect(current)
            }
        }
    }
}
