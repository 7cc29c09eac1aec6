/*
 * Holds the values an input dialog needs; btnText has a default, while maxLength must always be
 * given.
 */
package app.ui.others

data class InputDialogConfig(
    val title: String,
    val placeholder: String,
    val textValue: String?,
    val btnText: String = "确 定",
    val maxLength: Int
)
