package app.text

/** String helpers called in the static style (StringUtils.xxx(text, ...)). */
object StringUtils {
    /** [text] with the characters from [start] (inclusive) to [end] (exclusive) replaced by [replacement]. */
    fun replaceRange(text: CharSequence, start: Int, end: Int, replacement: CharSequence): CharSequence =
        text.replaceRange(start, end, replacement)
}
