package ui.vip

import androidx.compose.ui.graphics.Color

/**
 * The look of one row of the device page: [state] 0 not yet started, 1 in force, 2 expired, with
 * the tag text and its colours. (Kotlin form of the decompiled ItemState.java, whose packed-long
 * colours and Color helpers only the Kotlin compiler can produce.) The parameter order differs from
 * the field order of the Java form: titleColor comes first and tag last.
 */
data class ItemState(
    val titleColor: Color,
    val state: Int,
    val tagColor: Color,
    val bgColor: Color,
    val tag: String,
)
