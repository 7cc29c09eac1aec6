/*
 * Converts Parse records to app models and back. Scripts embed components, and each component's
 * exports, markers and variants are kept as encoded strings. These are decoded on read and encoded
 * on write. The OrNull variants turn any exception thrown during conversion into null.
 */
@file:JvmName("ParseScriptKt")

package com.evdanix.app.zalnebex.data.parse

import app.expression.eval.VariantConfig
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg

/**
 * Any exception thrown by asModel gives null, so callers can skip malformed scripts.
 */
val ParseScript.asModelOrNull: Script? get() = runCatching { asModel }.getOrNull()

/**
 * Args that ScriptArg.decode maps to null are dropped, and so are components whose conversion
 * fails. A failure in mainComponent is not caught here. For example, with modifiable unset and
 * logChecked unset, all three flags come out true.
 */
val ParseScript.asModel: Script
    get() = Script(
        id = objectId,
        folderId = folder.objectId,
        sortIndex = sortIndex,
        args = args?.mapNotNull { ScriptArg.decode(it) } ?: emptyList(),
        mainComponent = mainComponent.asModel,
        components = components?.mapNotNull { it.asModelOrNull } ?: emptyList(),
        publishInfoId = publishInfoId,
        expireAt = expireAt,
        modifiable = modifiable != false,
        sharable = sharable != false,
        // Unset logChecked falls back to modifiable
        logChecked = logChecked ?: (modifiable != false)
    )

/**
 * Builds a new unsaved ParseComponent with no objectId. isFav is forced to false, and isSystem and
 * isSplit are left unset.
 */
val Component.asParseWithoutId: ParseComponent
    get() = ParseComponent().also {
        it.name = name
        it.description = description
        it.node = node
        it.images = images.toMutableList()
        // Stored as strings, which asModel turns back into objects with Export.decode.
        it.exports = exports.map { it.encode() }.toMutableList()
        it.outputs = outputs.toMutableList()
        it.markers = markers.map { it.encode() }.toMutableList()
        it.variants = variants.map { it.toConfigString() }.toMutableList()
        it.isFav = false
    }

val ParseComponent.asModelOrNull: Component? get() = runCatching { asModel }.getOrNull()

/**
 * Null lists become empty lists and a null description becomes an empty string. A failed decode of
 * any entry throws.
 */
val ParseComponent.asModel: Component
    get() = Component(
        id = objectId,
        name = name,
        description = description.orEmpty(),
        node = node,
        variants = variants?.map { VariantConfig.decode(it) } ?: emptyList(),
        images = images.orEmpty(),
        exports = exports?.map { Export.decode(it) } ?: emptyList(),
        outputs = outputs.orEmpty(),
        markers = markers?.map { MarkerKeys.decode(it) } ?: emptyList(),
        isFav = isFav,
        isSystem = isSystem,
        isSplit = isSplit,
    )
