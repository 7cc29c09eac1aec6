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

    companion object {
        /**
         * Reads the toConfigString format back: the key ends at the first ':', the type name at
         * the first '=' after it, and the rest is the raw value. Throws on any other text.
         */
        fun decode(text: String): VariantConfig {
            val colon = text.indexOf(':')
            val equals = text.indexOf('=', colon + 1)
            if (colon < 0 || equals < 0) error("无法将[$text]解析为变量")
            return VariantConfig(text.substring(0, colon), ParamType.valueOf(text.substring(colon + 1, equals)), text.substring(equals + 1))
        }
    }
}
