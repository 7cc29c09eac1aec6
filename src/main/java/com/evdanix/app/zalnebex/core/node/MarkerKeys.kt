/*
 * Pairs a MarkerType with one or two keys and converts it to and from text of the form "TYPE=key1"
 * or "TYPE=key1,key2".
 */
package com.evdanix.app.zalnebex.core.node

import app.overlay2.MarkerType

data class MarkerKeys(val type: MarkerType, val key1: String, val key2: String? = null) {

    fun encode(): String {

        return if (key2 != null) {
            "${type.name}=$key1,$key2"

        } else {
            "${type.name}=$key1"
        }
    }

    companion object {
        fun decode(text: String): MarkerKeys {
            val index = text.indexOf('=')
            if (index >= 0) {
                // Searches the whole text for the first comma; if there is none, key1 runs to the
                // end. For a type name T, "T=a , b" gives key1 "a" and key2 "b", while "T=a,"
                // gives key2 "" rather than null.
                var index2 = text.indexOf(',')

                if (index2 < 0) {
                    index2 = text.length
                }
                val typeText = text.substring(0, index).trim()
                val key1 = text.substring(index + 1, index2).trim()
                val key2 = if (index2 < text.length) {
                    text.substring(index2 + 1, text.length).trim()
                } else {
                    null
                }

                val type = MarkerType.valueOf(typeText)
                return MarkerKeys(type, key1, key2)
            }
            // Text without '=' always fails here with an IllegalStateException.
            error("无法将[$text]解析为拖拽编辑")
        }
    }
}
