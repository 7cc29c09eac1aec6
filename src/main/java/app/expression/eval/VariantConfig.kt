package app.expression.eval

import com.evdanix.app.zalnebex.core.node.ParamType

data class VariantConfig
    (
    val key: String,
    val type: ParamType,
    val value: String
) {

    fun toConfigString(): String {
        // Format is key, colon, enum constant name, equals sign, then the raw value string.
        return "$key:${type.name}=${value}"
    }
}
