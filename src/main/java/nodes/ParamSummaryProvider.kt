/*
 * Builds a one-line summary: kind 0 gives the input-parameter title and any other kind the output
 * title. The items follow the title, joined with ", " after each is formatted by
 * VariableFormatter.
 */
package nodes

import androidx.compose.ui.util.fastJoinToString

/**
 * 输入/输出参数摘要
 */
internal class ParamSummaryProvider(
    private val items: List<Any?>?, private val obj: ComponentCallNode, private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        var title = ""
        val desc = when (kind) {
            0 -> {
                title = "输入参数："
                items?.fastJoinToString(", ", transform = VariableFormatter(obj, 0))
            }

            else -> {
                title = "输出结果："
                items?.fastJoinToString(", ", transform = VariableFormatter(obj, 1))
            }
        }
        // Null items make the description null, which the string template appends as "null".
        return "$title$desc"
    }

}
