/*
 * Pairs a variant name with a SelectType and stores it as "variant:TYPE". decode splits at the
 * first colon only; text with no colon becomes a None export, and an unknown type name makes
 * valueOf throw.
 */
package com.evdanix.app.zalnebex.core.node

data class Export(val variant: String, val selectType: SelectType) {

    fun encode() = "$variant:${selectType.name}"

    companion object {

        fun decode(text: String): Export {
            val index = text.indexOf(':')
            return if (index >= 0) {
                val variant = text.substring(0, index)
                val selectTypeText = text.substring(index + 1)
                val selectType = SelectType.valueOf(selectTypeText)
                Export(variant, selectType)
            } else {
                Export(text, SelectType.None)
            }
        }
    }
}
