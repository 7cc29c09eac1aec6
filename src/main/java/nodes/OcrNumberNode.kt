/*
 * Recognises a number inside a screen region, limited to a min–max range. onExecute builds a float
 * range from the min and max inputs and scales the precision input down to 80 percent. It passes
 * both, with the region center and size, to OcrManager.findNumber. On a hit it outputs the parsed
 * number, the box center and the box size as an IntOffset vector. Success is set unless the node
 * stopped during recognition, in which case nothing is output.
 */
package nodes

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlin.math.roundToInt
import app.util.OcrManager

class OcrNumberNode(component: NodeComponent, config: NodeConfig, node: Node?) :
    Node(component, config, node) {


    override suspend fun onExecute() {

        // 获取输入参数
        val minNumber = getFloat(getInput("min"))
        val maxNumber = getFloat(getInput("max"))
        val precision = getInt(getInput("precision"))
        val offset = getVector(getInput("center"))
        val size = getVector(getInput("size"))

        log(LogLevel.Normal) {
            "在[$offset]为中心、大小为[$size]的区域中识别[$minNumber]到[$maxNumber]之间的数字，精度[$precision]"
        }
        // 创建数值范围对象
        val numberRange = minNumber..maxNumber

        // The OCR receives 80% of the given precision, e.g. 90 becomes 72.0 before roundToInt.
        val adjustedPrecision = ((precision.toFloat()) * 0.8f).roundToInt()

        // 调用OCR服务
        val findResult = OcrManager.findNumber(numberRange, adjustedPrecision, offset, size)
        // 检查运行状态
        if (!isRunning) return

        // 设置输出参数
        val isFound = findResult != null
        setOutput("success",isFound)
        if (findResult != null) {
            val fixedBox = findResult.box
            log(LogLevel.Simple, true) { "识别到数字[${findResult.text}]" }

            // toFloat throws NumberFormatException if the recognised text is not a valid float
            // literal, so the node fails after success has already been set to true.
            val number = findResult.text.toFloat()
            setOutput("number",number)
            setOutput("center",fixedBox.center)

            // 区域大小以向量形式输出
            setOutput("size",IntOffset(fixedBox.size.width, fixedBox.size.height))
        } else {
            log(LogLevel.Simple, false) { "找不到指定区域中的数字" }

        }
    }
}
