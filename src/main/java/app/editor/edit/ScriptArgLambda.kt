package app.editor.edit

import com.evdanix.app.zalnebex.data.model.ScriptArg

/**
 * Kind 0 appends a ScriptArg (EditArg's result from the + button) and saves the whole list; any other kind sets the name.
 */
class ScriptArgLambda(val owner:EditScriptArgs,val kind:Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A failed check or the close button reports a Boolean: nothing to add.
                val scriptArg=p1 as? ScriptArg ?: return
                owner.args.add(scriptArg)
                owner.onSave(owner.nameState.value, owner.args.toList())
            }
            else -> {
                val argName=p1 as String
                owner.nameState.value=argName
            }

        }

    }

}
