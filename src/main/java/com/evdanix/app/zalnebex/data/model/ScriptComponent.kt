/*
 * Converts a script, made of its arguments, a main component and a list of further components, to
 * a JSON string and back using kotlinx JSON trees. toJson writes the keys "args", "mainComponent"
 * and "components", and fromJson reads the same keys. Args round-trip through ScriptArg.encode and
 * decode, and components through toMap and parseComponent.
 */
package com.evdanix.app.zalnebex.data.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

data class ScriptComponent(
    val args: List<ScriptArg>,
    val mainComponent: Component,
    val components: List<Component>
) {

    /**
     * Args are stored as their encoded strings. Components go through toMap.
     */
    fun toJson(): String {
        // 手动实现序列化逻辑
        val argsJsonArray = buildJsonArray {
            // Each arg becomes one string element in the array, and the list order is kept.
            args.forEach { arg ->
                add(arg.encode())
            }
        }
        val mainComponentJson = mainComponent.toMap()
        val componentsJsonArray = buildJsonArray {
            components.forEach { comp ->
                add(comp.toMap())
            }
        }

        // These key names must match the ones fromJson looks up.
        return buildJsonObject {
            put("args", argsJsonArray)
            put("mainComponent", mainComponentJson)
            put("components", componentsJsonArray)
        }.toString()
    }

    companion object {
        /**
         * A missing "args" gives an empty list, and args whose decode returns null are dropped. A
         * missing or non-object "mainComponent", or a missing "components" array, makes a cast
         * throw instead.
         */
        fun fromJson(json: String): ScriptComponent {
            // 手动实现反序列化逻辑 转换成 JsonObject
            val jsonObj = Json.decodeFromString(JsonObject.serializer(), json)

            // 将 jsonObj 里面的 args 转换成 List<ScriptArg>
            val args = jsonObj["args"]?.jsonArray?.mapNotNull { arg ->
                ScriptArg.decode(arg.jsonPrimitive.content)
            } ?: emptyList()
            val mainComponent = parseComponent(jsonObj["mainComponent"] as JsonObject)
            val components = (jsonObj["components"] as JsonArray).map { comp ->
                parseComponent(comp as JsonObject)
            }

            return ScriptComponent(
                args = args,
                mainComponent = mainComponent,
                components = components
            )
        }
    }
}
