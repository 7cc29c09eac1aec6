/*
 * Parses and formats hex color strings, and declares the color-detection node. The node has three
 * inputs: target colors, a screen position and a precision from 0 to 100. It has three outputs and
 * a position marker bound to the "position" input, and FindColorNodeFactory builds it. The
 * object's parseHexColor and formatHexColor forward to the extension functions, and formatHexColor
 * keeps a fixed JVM name.
 */
package nodes

import androidx.compose.ui.graphics.Color
import app.overlay2.MarkerType
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.NodeOutputDefine
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Strips one leading '#', trims and parses the rest as base-16 Int, returning null if that fails.
 * Color(Int) reads the value as ARGB, so "#F06C52" has a zero alpha byte; copy(1f) makes the
 * result opaque. Eight-digit values whose first digit is above 7 exceed Int, so they yield null.
 */
internal fun String.parseHexColor(): Color? {
    var s = this
    if (s.startsWith('#')) s = s.substring(1)
    val argb = s.trim().toIntOrNull(16) ?: return null
    return Color(argb).copy(1f)
}

/**
 * Scales each channel from 0..1 to 0..255 and rounds it. For example, red 0.5 gives 127.5, which
 * rounds to 128 and is written "80". The result has the form "#RRGGBB".
 */
internal fun Color.toFormatHex(): String {
    // 透明度会被计算，但不写入结果
    val a = (alpha * 255).roundToInt()
    val r = (red * 255).roundToInt()
    val g = (green * 255).roundToInt()
    val b = (blue * 255).roundToInt()
    return String.format(Locale.getDefault(), "#%02X%02X%02X", r, g, b)
}

object ColorDetectDefines {
    fun parseHexColor(text: String): Color? = text.parseHexColor()

    @JvmStatic @JvmName("formatHexColor")
    fun formatHexColor(color: Color): String = color.toFormatHex()

    /**
     * The precision input defaults to 90 and is limited to 0..100. The marker list ties an
     * on-screen position marker to the "position" input.
     */
    val define = NodeDefine(
        "color",
        "颜色识别",
        "对屏幕特定位置检测是否为目标颜色",
        0,
        inputDefines = listOf(
            NodeInputDefine(
                "color",
                ParamType.Text,
                "颜色",
                "要检测的目标颜色，必须为16进制颜色值，例如：#F06C52，可以同时识别多个颜色，空格分割",
                selectType = SelectType.Color
            ),
             NodeInputDefine(
                 "position",
                 ParamType.Vector2,
                 "识别位置",
                 "要检测颜色的位置坐标",
                 defaultValue = "(500,500)"
            ),
            NodeInputDefine(
                "precision",
                ParamType.Int,
                "识别精度",
                "识别的精细程度，0-100，值越大，要求颜色匹配越精确",
                defaultValue = "90",
                intRange = 0..100
            ),
        ),
        outputDefines = listOf(
            NodeOutputDefine("success", ParamType.Bool, "识别结果", "识别成功还是失败"),
            NodeOutputDefine("color", ParamType.Text, "识别到的颜色", "识别到的颜色"),
            NodeOutputDefine("center", ParamType.Vector2, "位置", "识别的颜色位置"),
        ),
        markers = listOf(
            MarkerKeys(MarkerType.Position, "position"),
        ),
        builder = FindColorNodeFactory
    )
}
