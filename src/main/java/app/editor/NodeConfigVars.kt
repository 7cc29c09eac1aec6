package app.editor

import app.expr.text.replaceIdentifiers
import app.expression.eval.VariantConfig
import com.evdanix.app.zalnebex.core.node.NodeConfig

// What a node tree reads and writes: used when a subtree is saved as a component (its variables
// and images go with it) and when a component call is replaced by the component's own nodes.

/** Names a value reads: the whole value "$name", or each $name inside a "{...}" expression. */
private fun readNames(value: String): List<String> = when {
    value.startsWith('$') -> listOf(value.substring(1))
    value.startsWith('{') && value.endsWith('}') -> mutableListOf<String>().also { names ->
        value.substring(1, value.length - 1).replaceIdentifiers { names.add(it); "\$$it" }
    }
    else -> emptyList()
}

/** Input values plus the delay, timeout and repeat settings of this node alone. */
private fun NodeConfig.readValues(): List<String> =
    inputs.values.toList() +
        listOfNotNull(delay?.preDelay, delay?.postDelay, timeout?.timeout) +
        listOfNotNull(repeat?.times, repeat?.interval, repeat?.until, repeat?.once)

/** Adds to [out] each variable of [variants] that the tree's inputs and settings read. */
fun NodeConfig.getInVars(out: MutableSet<VariantConfig>, variants: List<VariantConfig>, deep: Boolean = true) {
    readValues().flatMap { readNames(it) }.forEach { name ->
        variants.firstOrNull { it.key == name }?.let { out.add(it) }
    }
    if (deep) children?.forEach { it.getInVars(out, variants, true) }
}

/** Adds to [out] each variable of [variants] that the tree's outputs write. */
fun NodeConfig.getOutVars(out: MutableSet<VariantConfig>, variants: List<VariantConfig>, deep: Boolean = true) {
    outputs.values.filter { it.startsWith('$') }.forEach { value ->
        variants.firstOrNull { it.key == value.substring(1) }?.let { out.add(it) }
    }
    if (deep) children?.forEach { it.getOutVars(out, variants, true) }
}

/** Adds to [out] each image of [images] that an input of the tree names. */
fun NodeConfig.getImages(out: MutableSet<String>, images: List<String>) {
    images.filter { image -> inputs.values.any { it.contains(image) } }.forEach { out.add(it) }
    children?.forEach { it.getImages(out, images) }
}

/**
 * Replaces each variable the tree reads by the value [mapper] gives for its name (null keeps the
 * variable): a whole "$name" value becomes the mapped value, and inside an expression the variable
 * becomes the mapped value in parentheses (an expression's braces dropped).
 */
fun NodeConfig.replaceInVars(mapper: (String) -> Any?) {
    fun replace(value: String): String {
        if (value.startsWith('$')) return (mapper(value.substring(1)) as String?) ?: value
        if (!(value.startsWith('{') && value.endsWith('}'))) return value
        val body = value.substring(1, value.length - 1).replaceIdentifiers { name ->
            val mapped = mapper(name) as String? ?: return@replaceIdentifiers "\$$name"
            if (mapped.startsWith('{') && mapped.endsWith('}')) "(${mapped.substring(1, mapped.length - 1)})"
            else "($mapped)"
        }
        return "{$body}"
    }
    inputs.keys.toList().forEach { key -> inputs[key] = replace(inputs.getValue(key)) }
    delay = delay?.let { it.copy(preDelay = replace(it.preDelay), postDelay = replace(it.postDelay)) }
    timeout = timeout?.let { it.copy(timeout = replace(it.timeout)) }
    repeat = repeat?.let {
        it.copy(times = replace(it.times), interval = replace(it.interval), until = replace(it.until), once = it.once?.let(::replace))
    }
    children?.forEach { it.replaceInVars(mapper) }
}
