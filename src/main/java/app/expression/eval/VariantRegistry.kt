/*
 * Builds one mutable Variant per config by decoding its raw value text with the config's type,
 * then answers lookups by key. Keys that start with '#' are read from overrides instead. Other
 * unknown keys fall back to system variables only when asked to and once the node cache exists.
 * set changes only variants that already exist, casting the new value to that variant's type.
 */
package app.expression.eval

import app.node.NodeRegistry
import app.overlay.SystemVariables
import com.evdanix.app.zalnebex.core.node.cast
import com.evdanix.app.zalnebex.core.node.decodeValue

class VariantRegistry(configs: List<VariantConfig>, val overrides: Map<String, Any?>) {

    /**
     * With duplicate config keys, associateBy keeps the last config for each key.
     */
    val variants = configs.associateBy({ (k, _) -> k }, { (kv, type, v) ->
        Variant(kv, type, type.kClass.decodeValue(v))
    })

    fun find(key: String, fallbackToSystem: Boolean): Variant? {
        if (key.startsWith('#')) {
            return overrides[key] as Variant?
        }
        // Unknown keys may resolve to system variables once the node cache exists
        return variants[key] ?: if (fallbackToSystem && NodeRegistry.nodeCache != null) {
            SystemVariables.getVariable(key)
        } else {
            null
        }
    }

    fun set(variant: String, value: Any?) {
        val v = variants[variant]
        checkNotNull(v) {
            "变量[\$$variant]不存在"
        }
        v.value = v.type.kClass.cast(value!!)
    }
}
