/*
 * A serializable script argument that round-trips through NonnullJson text and converts to
 * expression-evaluator variants. Both toVariant and toVariantConfig add a # prefix to the key, so
 * key "speed" becomes "#speed". toVariant decodes value into the type's Kotlin class, while
 * toVariantConfig keeps the raw string.
 */
package com.evdanix.app.zalnebex.data.model

import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.core.node.NonnullJson

import app.expression.eval.Variant
import app.expression.eval.VariantConfig

import kotlinx.serialization.Serializable

@Serializable
data class ScriptArg(
    val key: String,
    val type: ParamType,
    val selectType: SelectType,
    val options: List<String>,
    val initValue: String,
    val value: String,
) {
    // 变量的key以#开头
    fun toVariant() = Variant("#$key", type, type.kClass.decodeValue(value))

    companion object {
        // Returns null for blank text or for any decode failure, after printing the stack trace.
        fun decode(text: String) = try {
            if (text.isBlank()) null else NonnullJson.decodeFromString(serializer(), text)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun encode(): String {
        return NonnullJson.encodeToString(serializer(), this)
    }

    fun toVariantPair(): Pair<String, Variant> {
        val variant = toVariant()
        return Pair(variant.key, variant)
    }

    fun toVariantConfig(): VariantConfig {
        return VariantConfig("#$key", type, value)
    }
}
