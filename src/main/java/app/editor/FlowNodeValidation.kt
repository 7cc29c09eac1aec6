package app.editor

import app.expression.eval.VariantRegistry
import app.node.ParamValidator
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.decodeValue

/**
 * [ParamValidator.validateSelect] for the editor tree, which knows scripts and components by name only.
 * A null registry is checked as the empty one; a null name list skips that check.
 */
internal fun ParamValidator.validateSelect(
    raw: String,
    type: SelectType,
    scriptNames: List<String>,
    variants: VariantRegistry?,
    componentNames: List<String>?,
): String? {
    val registry = variants ?: ParamValidator.defaultVariants
    val isReference = raw.startsWith('$') || (raw.startsWith('{') && raw.endsWith('}'))
    if (raw.isNotEmpty() && !isReference) {
        when (type) {
            SelectType.Script -> {
                val scriptName = String::class.decodeValue<String>(raw) ?: return null
                return if (scriptNames.none { it == scriptName }) "当前分类中不存在脚本[$scriptName]" else null
            }
            SelectType.Component -> {
                val compName = String::class.decodeValue<String>(raw) ?: return null
                if (componentNames == null) return null
                return if (componentNames.none { it == compName }) "${compName}]" else null
            }
            else -> {}
        }
    }
    return validateSelect(raw, type, emptyList(), registry, emptyList())
}
