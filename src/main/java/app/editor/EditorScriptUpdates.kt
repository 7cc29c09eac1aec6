package app.editor

import app.editor.edit.EditScriptArgs
import app.expression.eval.VariantRegistry
import app.node.ParamValidator
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script

/**
 * Applies [transform] to the open script and stores the arguments and components of the result.
 * With [saveFirst], pending editor changes are written before.
 */
fun ScriptEditorViewModel.updateScript(transform: (Any?) -> Any?, saveFirst: Boolean) {
    val script = currentScript.value ?: return
    if (saveFirst) save(script)
    val updated = transform(script) as? Script ?: return
    scriptRepo.updateScriptArgs(updated.id, updated.args)
    scriptRepo.updateScriptComponents(updated.id, updated.mainComponent, updated.components)
}

/**
 * The script-arguments dialog lets the user pick among the script's images only; it changes no
 * component's image list, so image edits from the picker are dropped.
 */
val EditScriptArgs.onEdit: (Component?, List<String>) -> Unit get() = { _, _ -> }

/**
 * [ParamValidator.validateSelect] for nodes, which know scripts and components by name only. A
 * missing registry counts as one without variables.
 */
fun ParamValidator.validateSelect(
    raw: String,
    type: SelectType,
    scripts: List<String>,
    variants: VariantRegistry?,
    components: List<String>?,
): String? {
    val registry = variants ?: defaultVariants
    val isReference = raw.startsWith('$') || (raw.startsWith('{') && raw.endsWith('}'))
    if (raw.isNotEmpty() && !isReference) {
        when (type) {
            SelectType.Script -> {
                val scriptName = String::class.decodeValue<String>(raw) ?: return null
                return if (scriptName in scripts) null else "当前分类中不存在脚本[$scriptName]"
            }
            SelectType.Component -> {
                val compName = String::class.decodeValue<String>(raw) ?: return null
                return if (compName in components.orEmpty()) null else "${compName}]"
            }
            else -> {}
        }
    }
    return validateSelect(raw, type, emptyList<Script>(), registry, emptyList<Component>())
}
