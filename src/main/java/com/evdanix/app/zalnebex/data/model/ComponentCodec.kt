package com.evdanix.app.zalnebex.data.model

import app.expression.eval.VariantConfig
import app.script.ScriptReader
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

// The per-entry conversions of parseComponent / Component.toMap (Script.kt), as the merged lambdas of
// app.ui.compose2.ActionCallback call them (kinds 2-6 read an array entry, kinds 7-9 write one).
// An entry that is missing, JSON null or not a primitive throws, as in parseComponent.

private val ScriptReader.text: String
    get() = jsonPrimitive.contentOrNull!!

/** A "variants" entry: key:Type=value. */
fun parseKeyRef(entry: ScriptReader): VariantConfig = VariantConfig.decode(entry.text)

/** An "exports" entry: variant:SelectType. */
fun parseExport(entry: ScriptReader): Export = Export.decode(entry.text)

/** An "outputs" entry, kept as it is. */
fun parseString(entry: ScriptReader): String = entry.text

/** A "markers" entry: Type=key1[,key2]. */
fun parseMarkerKeys(entry: ScriptReader): MarkerKeys = MarkerKeys.decode(entry.text)

/** An "images" entry, kept as it is. */
fun parseRawString(entry: ScriptReader): String = entry.text

fun encodeBytesValue(variant: VariantConfig): String = variant.toConfigString()

fun encodeExport(export: Export): String = export.encode()

fun encodeMarkerKeys(markerKeys: MarkerKeys): String = markerKeys.encode()
