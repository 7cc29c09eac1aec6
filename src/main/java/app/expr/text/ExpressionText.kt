package app.expr.text

import app.expr.parse.ExpressionParser
import java.util.regex.Pattern

// The expression tokenizer and identifier rewriter, moved here out of net.selladex.MiscUtils
// (a class merged from app and library helpers that is not in the build).

/**
 * Replaces `$name` identifiers outside of string literals using [replacer].
 */
fun String.replaceIdentifiers(replacer: (String) -> String): String {
    val sb = StringBuffer()

    var isStrLiteral = false
    var possibleIdentifier: String? = null
    fun collectPossible() {
        if (possibleIdentifier != null) {
            sb.append(replacer(possibleIdentifier!!))
            possibleIdentifier = null
        }
    }
    // An identifier may begin with '#' and may contain CJK ideographs but cannot begin with a
    // digit.
    val idPattern = Pattern.compile("^#?[_a-zA-Z\\u4e00-\\u9fa5][\\w\\u4e00-\\u9fa5]*$")
    for (ch in this) {
        if (ch == '"') {
            if (!isStrLiteral) collectPossible()
            sb.append(ch)
            isStrLiteral = !isStrLiteral
        } else if (isStrLiteral) {
            sb.append(ch)
        } else if (ch == '$') {
            // '$' itself is never emitted. replacer's result replaces the whole "$name".
            // Example: `$a + "$b"` gives replacer("a") followed by ` + "$b"`. A '$' followed
            // by a non-identifier character passes "" to replacer.
            collectPossible()
            possibleIdentifier = ""
        } else if (ch == '#' && possibleIdentifier == "") {
            possibleIdentifier = "#"
        } else {
            possibleIdentifier?.let {
                val newId = "$it${ch}"
                if (idPattern.matcher(newId).matches()) {
                    possibleIdentifier = newId
                } else {
                    collectPossible()
                    sb.append(ch)
                }
            } ?: sb.append(ch)
        }
    }
    collectPossible()

    return sb.toString()
}

/**
 * Splits [text] at the given keywords (or at a match of the variable pattern when [ignoreQuoted] is set).
 * Text inside parentheses and quotes is not split; the pieces between keywords are trimmed and blank ones dropped.
 */
fun splitByKeywords(text: String, keyWords: List<String>, ignoreQuoted: Boolean): ArrayList<String> {


    val result = ArrayList<String>()

    var sequence: StringBuffer = StringBuffer()
    var bracketBalance = 0
    var stringOpened = false
    var i = 0
    while (i < text.length) {
        val c = text[i]

        fun shouldEmitSequenceAndCurrentChar(): Boolean {
            val subWithKeyword = if (i == 0) text else text.substring(i)
            val reg = if (ignoreQuoted) ExpressionParser.VARIABLE_PATTERN.find(subWithKeyword) else null
            val keyword: String? = when {
                // With ignoreQuoted, a pattern match at the current position takes precedence
                // over keyWords.
                reg != null && reg.range.first == 0 -> reg.value
                else -> {
                    var result: String? = null
                    for (k in keyWords) {
                        // The longest keyword wins, e.g. "<=" over "<". Matching is
                        // case-sensitive and checks no word boundary, so "band" splits into
                        // "b" and "and".
                        if (subWithKeyword.startsWith(k, false) &&
                            (result == null || result.length < k.length)
                        ) result = k
                    }
                    result
                }
            }
            return when {
                keyword != null -> {
                    if (!sequence.isBlank()) {
                        result.add(sequence.toString().trim())
                        sequence = StringBuffer()
                    }
                    result.add(keyword)
                    // One less than the keyword length, because the loop's i++ advances one
                    // more.
                    i += keyword.length - 1
                    false
                }
                else -> true
            }
        }
        // Example: "a and (b and c)" with ["and"] gives ["a", "and", "(b and c)"]. Parentheses
        // inside quotes do not change the balance.
        val appendCurrent = when {
            c == '(' -> {
                if (!stringOpened) bracketBalance++
                true
            }
            c == ')' -> {
                if (!stringOpened) bracketBalance--
                true
            }
            c == '"' -> {
                stringOpened = !stringOpened
                true
            }
            (bracketBalance == 0 && !stringOpened) -> shouldEmitSequenceAndCurrentChar()
            else -> true
        }


        i++

        if (appendCurrent) {
            sequence.append(c)
        }
    }

    if (!sequence.isBlank()) {
        result.add(sequence.toString().trim())
    }

    return result
}
