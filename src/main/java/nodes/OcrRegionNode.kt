/*
 * Reads text from a screen area given by a center vector and a size vector through
 * OcrManager.recognizeText, optionally restricted to a set of colors, and publishes the text with
 * a success flag. Missing optional inputs fall back to defaults: precision 30, colorPrecision 50
 * and no colors.
 */
package nodes

import androidx.compose.ui.unit.IntSize
import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.encode
import app.util.OcrManager

class OcrRegionNode(
    c: NodeComponent,
    config: NodeConfig,
    parent: Node?,
) : Node(c, config, parent) {
    override suspend fun onExecute() {
        val region = getVector(getInput("center"))
        val sizeVector = getVector(getInput("size"))
        val size = IntSize(sizeVector.x, sizeVector.y)
        val threshold = getInputOrNull("precision")?.let { getInt(it) } ?: 30
        val colortest = getInputOrNull("color")?.let { getText(it) }
        // Tokens are split and parsed as in FindColorNode; an absent color input yields an empty
        // list rather than an error, but any token that does not parse still throws.
        val colors = colortest?.let {
            it.trim().split(' ', '\n')
                .mapNotNull { it.trim().takeIf { it.isNotEmpty() } }
                .map { ColorDetectDefines.parseHexColor(it) ?: throw IllegalStateException(it) }
        } ?: emptyList()
        val colortestPrecision = getInputOrNull("colorPrecision")?.let { getInt(it) } ?: 50
        log(LogLevel.Normal) { "提取文字：${region.encode()}, $size, 精度$threshold, 颜色$colortest($colortestPrecision)" }
        val text = OcrManager.recognizeText(
            region,
            sizeVector,
            threshold,
            colors,
            colortestPrecision
        )
        if (!isRunning) {
            return
        }
        setOutput("success", text != null)
        if (text != null) {
            log(LogLevel.Simple, true) { "提取到文字：$text" }
            setOutput("text", text)
        } else {
            log(LogLevel.Simple, false) { "提取文字失败：未识别到文字" }
        }
    }
}
