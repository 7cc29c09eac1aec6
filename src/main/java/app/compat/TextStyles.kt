@file:JvmName("TextStyles")

package app.compat

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// TextStyle's constructor with only size, weight and line height given (the rest defaulted), for
// Java, which cannot call the compiled `$default` constructor; a TextUnit is its packed Long.
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight?, lineHeight: TextUnit): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)
