/*
 * Runs one edit on a BatchEditDialog for a given key. Kind 0 opens an input editor, kinds 1 and 2
 * edit the delay or timeout decorator, and any other kind edits repeat.
 */
package app.editor.edit

import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine

class DecoratorAction(val owner: BatchEditDialog, val key: String, val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Does nothing if there is no node define or no input define matches the key. A
            // missing value opens as an empty string, and edits are saved to inputValues.
            0 -> owner.currentNodeDefine()?.inputDefines?.find { it.key == key }?.let { define ->
                owner.openInputEditor(define, owner.inputValues[key].orEmpty(), ValueSetter(owner, key, 1))
            }
            1 -> owner.editDecoratorArg(delayDefine, key)
            2 -> owner.editDecoratorArg(timeoutDefine, key)
            else -> owner.editDecoratorArg(repeatDefine, key)
        }
    }
}
