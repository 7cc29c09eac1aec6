/*
 * Parses a space- or newline-separated list of color tokens, asks OcrManager.findColorsAt to find
 * those colors inside the given region at the given precision, and publishes a success flag plus
 * the match's text and box center. Parsing fails fast: any token that parseHexColor rejects throws
 * with that token, and an input with no tokens at all throws with the whole text.
 */
package nodes

import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import app.util.OcrManager

class FindColorNode(
    c: NodeComponent,
    config: NodeConfig,
    parent: Node?,
) : Node(c, config, parent) {
    override suspend fun onExecute() {
        val colortest = getText(getInput("color"))
        val colortestPrecision = getInt(getInput("precision"))
        val region = getVector(getInput("position"))
        val colors =
            colortest.trim().split(' ', '\n')
                .mapNotNull { it.trim().takeIf { it.isNotEmpty() } }
                .map { ColorDetectDefines.parseHexColor(it) ?: throw IllegalStateException(it) }
        // Reached when the input is blank or only separators, for example "  \n ", since the split
        // pieces are all dropped as empty.
        if (colors.isEmpty()) {
            throw IllegalStateException(colortest)
        }
        log(LogLevel.Normal) { "颜色识别：$colortest, $region, 精度$colortestPrecision" }
        val text = OcrManager.findColorsAt(colors, colortestPrecision, region)
        // If the node was stopped while the search ran, no outputs are set at all, not even
        // success.
        if (!isRunning) {
            return
        }
        setOutput("success", text != null)
        if (text != null) {
            log(LogLevel.Simple, true) { "颜色识别成功：${text.text}, ${text.box.center}" }
            setOutput("color", text.text)
            setOutput("center", text.box.center)
        } else {
            log(LogLevel.Simple, false) { "颜色识别失败：未找到目标颜色" }
        }
    }
}
