/*
 * Builds the fallback map that UserSettings uses for defaultArgs and getDefaultArg.
 */
@file:JvmName("UserSettingsKt")

package com.evdanix.app.zalnebex.data.model

import com.evdanix.app.zalnebex.core.node.DelayConfig
import nodes.ClickNode
import nodes.SlideNode
import app.node.NodeRegistry

// Default arguments per node type, built from each node's input definitions.
val defaultNodeArgs = NodeRegistry.defines.values.associate {
    // Only click and slide nodes get a DelayConfig of true, "0", "500"; input defaults are keyed
    // by input key, and nodes without input definitions get an empty map.
    it.type to DefaultArg(
        if (it == ClickNode.definition || it == SlideNode.definition) DelayConfig(true, "0", "500") else null,
        null,
        null,
        it.inputDefines?.associate { inputDefine ->
            inputDefine.key to inputDefine.defaultValue
        } ?: emptyMap()
    )
}
