package app.editor.edit

import com.evdanix.app.zalnebex.data.model.ScriptArg

/**
 * Kind 0 appends a ScriptArg and reports the whole list; any other kind sets the name.
 */
class ScriptArgLambda(val owner:EditScriptArgs,val kind:Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scriptArg=p1 as ScriptArg
                owner.args.add(scriptArg)
                owner.onSelect( owner.args)
            }
            else -> {
                val argName=p1 as String
                owner.nameState.value=argName
            }

        }

    }

}
