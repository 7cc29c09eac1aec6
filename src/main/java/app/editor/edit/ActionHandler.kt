/*
 * A SelectVariant backs two function objects: one applies a picked Variable and emits a result,
 * the other checks a parameter type against the variant's paramType.
 */
package app.editor.edit

import app.expression.eval.Variable
import com.evdanix.app.zalnebex.core.node.ParamType

class ActionHandler(val owner: SelectVariant) : (Variable) -> Unit {
    override fun invoke(result: Variable) {
        owner.onPicked(result)
        // selectedKey is updated before buildResult runs, and onResult must already be set or the
        // !! throws.
        owner.selectedKey.value = result.name
        owner.onResult!!.invoke(owner.buildResult())
    }
}

/** 参数类型是否与要求的类型匹配 */
class ParamTypeMatcher(val owner: SelectVariant) : (ParamType) -> Boolean {
    override fun invoke(type: ParamType): Boolean {
        val paramType = owner.paramType
        // ParamType.Any accepts every type; otherwise only an equal type passes.
        return paramType == ParamType.Any || type == paramType
    }
}
