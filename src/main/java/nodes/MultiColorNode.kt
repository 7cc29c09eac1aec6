/*
 * Searches a screen region for any of several colors and reports the first match the search
 * returns. onExecute reads the color list, tolerance, center and size inputs, and parses each
 * space- or newline-separated token as a hex color. It then asks OcrManager.findColors for a hit
 * inside the region. Output success is set whenever the node is still running after the search,
 * while color and center are set only on a match.
 */
package nodes

import androidx.compose.ui.unit.IntSize
import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import app.util.OcrManager

class MultiColorNode(component: NodeComponent, config: NodeConfig, node: Node?) :
    Node(component, config, node) {
    override suspend fun onExecute() {
        // 获取输入参数
        val colorStr = getText(getInput("color"))
        val tolerance = getInt(getInput("precision"))
        val offset = getVector(getInput("center"))
        val size = getVector(getInput("size"))

        // 1. 分割并清洗颜色配置
        val colorConfigs = colorStr.trim().split(' ', '\n')
            .mapNotNull { it.trim().takeIf { s -> s.isNotEmpty() } }

        // 2. 严格解析颜色值，遇到非法格式直接抛异常
        val targetColors = colorConfigs.map { config ->
            ColorDetectDefines.parseHexColor(config) ?: throw IllegalStateException("颜色值格式错误：$config")
        }

        // 3. 检查是否有有效颜色配置
        if (targetColors.isEmpty()) {
            // Reached only when the input is empty or pure whitespace, because any single
            // malformed token already throws inside the map above.
            throw IllegalStateException("颜色值格式错误：$colorStr")
        }

        // 输出诊断信息
        log(LogLevel.Normal) {
            "在[$offset]为中心、大小为[$size]的区域中查找颜色[$colorStr]，精度[$tolerance]"
        }

        // 调用多颜色查找
        val findResult = OcrManager.findColors(targetColors, tolerance, offset, size)

        // 检查运行状态
        if (!isRunning) return

        // 设置输出参数
        val isFound = findResult != null
        // If the node stopped during the search, the early return above skips every output,
        // including success.
        setOutput("success", isFound)
        if (findResult != null) {
            log(LogLevel.Simple, true) {
                "找到颜色[${findResult.text}]，位置[${findResult.box.center}]"
            }

            // The match's text is output as the found color, and this pair is written only on a
            // hit.
            setOutput("color", findResult.text)
            setOutput("center", findResult.box.center)
        } else {
            log(LogLevel.Simple, false) { "找不到任何颜色" }
        }
    }
}
