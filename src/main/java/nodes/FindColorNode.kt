package nodes

import androidx.window.embedding.t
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
            colortest.trim().split(*charArrayOf())
                .mapNotNull { it.trim().takeIf { it.isNotEmpty() } }
                .map { ColorDetectDefines.parseHexColor(it) ?: throw IllegalStateException(it) }
        if (colors.isEmpty()) {
            throw IllegalStateException(colortest)
        }
        log(LogLevel.Normal, message = ColorRecognitionDescription(colortest, region, colortestPrecision))
        val text = OcrManager.findColorsAt(colors, colortestPrecision, region)
        if (!isRunning()) {
            return
        }
        setOutput("success", text != null)
        if (text != null) {
            log(LogLevel.Simple, true, RecognitionResultDescription(text, 0))
            setOutput("color", text.text)
            setOutput("center", text.box.center)
        } else {
            log(LogLevel.Simple, false, t(18))
        }
    }
}
