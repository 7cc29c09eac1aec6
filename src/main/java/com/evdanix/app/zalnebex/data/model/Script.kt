/*
 * Models a script whose name and description come from its main component, and converts components
 * to and from JSON objects. toMap writes the keys that parseComponent reads. parseComponent fills
 * the fields that toMap leaves out with an empty string and false. The private extensions turn
 * strings into JSON primitives and arrays, and read primitive content back.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import app.expression.eval.VariantConfig
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import app.node.ScriptContext

/**
 * 脚本
 * @param mainComponent 主节点
 * @param components 其他组件
 * @param args 脚本的参数
 * @param sortIndex 文件夹中脚本的排序
 * @param modifiable 是否可以修改
 * @param sharable 是否可分享
 */
data class Script(
    val id: String,
    val folderId: String,
    val sortIndex: Int, val args: List<ScriptArg>,
    val mainComponent: Component,
    val components: List<Component>,
    val publishInfoId: String?,
    val expireAt: Date?,
    val modifiable: Boolean,
    val sharable: Boolean,
    val logChecked: Boolean,
) {
    /**
     * These are computed on each access, so they follow mainComponent.
     */
    val name get() = mainComponent.name
    val description get() = mainComponent.description
}

// Content of a primitive element; null for a missing element or JSON null
private val JsonElement?.string: String?
    get() = this?.jsonPrimitive?.contentOrNull

private val JsonElement?.bool: Boolean?
    get() = this?.jsonPrimitive?.booleanOrNull

/**
 * A null string becomes a JSON null rather than being skipped.
 */
private val String?.je: JsonPrimitive
    get() = JsonPrimitive(this)

private val List<String>.ja: JsonArray
    get() = JsonArray(map { it.je })

private fun <T> List<T>.ja(convert: (T) -> String): JsonArray = JsonArray(map { convert(it).je })

/**
 * A missing key yields null, which fails the cast, so every array key must be present.
 */
private fun <T> JsonObject.getArray(key: String, parse: (JsonElement) -> T): List<T> =
    (this[key] as JsonArray).map(parse)

fun parseComponent(map: JsonObject): Component {
    // Name and node are required: a missing one, or a null or non-primitive element in any array,
    // throws. A missing description becomes empty and a missing isSplit becomes false.
    return Component(
        "",
        map["name"].string!!,
        map["description"].string ?: "",
        map["node"].string!!,
        map.getArray("variants") { VariantConfig.decode(it.string!!) },
        map.getArray("exports") { Export.decode(it.string!!) },
        map.getArray("outputs") { it.string!! },
        map.getArray("markers") { MarkerKeys.decode(it.string!!) },
        map.getArray("images") { it.string!! },
        false,
        false,
        map["isSplit"].bool ?: false
    )
}

/**
 * Writes what parseComponent reads back.
 */
fun Component.toMap(): JsonObject = buildJsonObject {
    put("name", name)
    put("description", description)
    put("node", node)
    put("variants", variants.ja { it: VariantConfig -> it.toConfigString() })
    put("exports", exports.ja { it: Export -> it.encode() })
    put("outputs", this@toMap.outputs.ja)
    put("markers", markers.ja { it: MarkerKeys -> it.encode() })
    put("images", this@toMap.images.ja)
    put("isSplit", isSplit)
}

/**
 * Recomputed on every access, so each read builds a new ScriptContext.
 */
val Script.toNodeTree: ScriptContext
    get() = ScriptContext(args, mainComponent, components)
