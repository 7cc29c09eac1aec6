package app.editor.edit

/** [text] in the quoted form text values are stored in, e.g. hello becomes "hello". */
fun quote(text: String): String = text.quoted()
