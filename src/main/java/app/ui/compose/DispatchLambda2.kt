/*
 * A one-argument callback whose behaviour is picked by the integer `type`. Many branches only cast
 * the argument and return Unit, so they do nothing except throw ClassCastException when given the
 * wrong type. Other branches turn stored string values into display labels: strict boolean strings
 * become labels, numeric strings get a millisecond suffix, and recorded text becomes a status
 * label. The rest set up navigation builders. Any `type` outside 0 to 28, including negative
 * values, reaches the else branch and sets up an Int argument.
 */
package app.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import com.evdanix.app.zalnebex.core.node.textValue
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.Script

class DispatchLambda2(private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // Setting saveState on the popUpTo builder keeps the state of the popped
                // destinations so it can be restored later.
                val builder = p1 as PopUpToBuilder; builder.saveState = true; return Unit
            }

            1 -> {
                (p1 as Boolean); return Unit
            }

            2 -> {
                p1 as Script; return Unit
            }

            3 -> {
                // Unlike the branches around it, this one returns null rather than Unit.
                p1 as Script; return null
            }

            4 -> {
                // The Long is ignored and an empty string is always returned.
                p1 as Long; return ""
            }

            5 -> {
                p1 as String; return Unit
            }

            6 -> {
                p1 as String; return Unit
            }

            7 -> {
                p1 as Script; return Unit
            }

            8 -> {
                p1 as Script; return Unit
            }

            9 -> {
                p1 as Script; return Unit
            }

            10 -> {
                (p1 as Folder); return Unit
            }

            11 -> {
                p1 as Script; return Unit
            }

            12 -> {
                p1 as Script; return Unit
            }

            13 -> {
                // toBooleanStrictOrNull accepts only "true" or "false". For example, "true" gives
                // the restart label, while "True" gives null, so the input string is returned
                // unchanged.
                p1 as String; val k = p1.toBooleanStrictOrNull(); return k?.let { if (it) "重启" else "恢复" } ?: p1
            }

            14 -> {
                // For example, "50" becomes "50 毫秒", while "" or "  " becomes an empty string.
                p1 as String; return if (!p1.isBlank()) p1 + " 毫秒" else ""
            }

            15 -> {
                p1 as String; return if (!p1.isBlank()) p1 + " 毫秒" else ""
            }

            16 -> {
                p1 as String
                if (!p1.isBlank()) {
                    val r = p1.textValue
                    // p1 is kept when textValue is null or non-blank text. Only a blank p1
                    // or a blank resolved value falls back to the default label.
                    if (r == null || !r.isBlank()) {
                        return p1
                    }
                }
                return "不指定"
            }

            17 -> {
                // A null textValue returns p1 unchanged. Blank text gives the not-recorded label,
                // and any other text gives the recorded label.
                p1 as String; val r = p1.textValue; return r?.let { if (r.isBlank()) "未录制" else "已录制" } ?: p1
            }

            18 -> {
                p1 as String; val k = p1.toBooleanStrictOrNull(); return k?.let { if (it) "插入" else "替换" } ?: p1
            }

            19 -> {
                p1 as String; val k = p1.toBooleanStrictOrNull(); return k?.let { if (it) "直接停止" else "无" } ?: p1
            }

            20 -> {
                p1 as String; val k = p1.toBooleanStrictOrNull(); return k?.let { if (it) "是" else "否" } ?: p1
            }

            21 -> {
                p1 as String; return if (!p1.isBlank()) p1 + " 毫秒" else ""
            }

            22 -> {
                p1 as PublishComment; return Unit
            }

            23 -> {
                p1 as PublishComment; return Unit
            }

            // Calls the passed function with null and discards what it returns.
            24 -> {
                (p1 as (Any?) -> Any?).invoke(null); return Unit
            }

            25 -> {
                // Declares a String navigation argument that defaults to an empty string.
                p1 as NavArgumentBuilder; p1.type = NavType.StringType; p1.defaultValue = ""; return Unit
            }

            26 -> {
                (p1 as String); return Unit
            }

            27 -> {
                (p1 as String); return Unit
            }

            28 -> {
                p1 as NavArgumentBuilder; p1.type = NavType.StringType; p1.defaultValue = ""; return Unit
            }

            else -> {
                // Declares an Int navigation argument that defaults to 0.
                p1 as NavArgumentBuilder; p1.type = NavType.IntType; p1.defaultValue = 0; return Unit
            }
        }
    }
}
