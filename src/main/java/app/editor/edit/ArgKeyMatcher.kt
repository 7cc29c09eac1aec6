/*
 * A predicate that matches any ScriptArg whose key equals the captured arg's key.
 */
package app.editor.edit

import com.evdanix.app.zalnebex.data.model.ScriptArg

class ArgKeyMatcher(private val arg: ScriptArg) : (ScriptArg) -> Boolean {
    override fun invoke(item: ScriptArg) = item.key == arg.key
}
