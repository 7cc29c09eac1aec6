/*
 * Loads the named images as bitmaps and asks OcrManager.findImage to search for them, using the
 * precision, start position and size inputs. It then writes the "success" output. On a hit it also
 * writes the found image name, the box center and the box size.
 */
package nodes

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.syveria.LogLevel
import app.node.NodeRegistry
import app.util.ImageSource
import app.util.OcrManager
import app.util.ScriptImageCache
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

class FindImageNode(
    component: NodeComponent, config: NodeConfig, parent: Node?
) : Node(component, config, parent) {
    override suspend fun onExecute() {
        val images = getText(getInput("image"))
        // Splits on both spaces and newlines and drops blanks, so "a  b\nc" gives [a, b, c] and
        // empty input gives an empty list.
        val imageNames = images.trim().split(' ', '\n').mapNotNull { item ->
            item.trim().takeIf { it.isNotEmpty() }
        }
        // Throws with the image name if NodeRegistry.current is null or no bitmap is returned, so
        // one missing image stops the whole node.
        val bitmaps = imageNames.map { name ->
            NodeRegistry.current?.let { ScriptImageCache.loadBitmap(name, ImageSource.none) }
                ?: throw IllegalStateException("未找到图片：$name")
        }
        val precision = getInt(getInput("precision"))
        val startPos = getVector(getInput("center"))
        val size = getVector(getInput("size"))
        log(LogLevel.Normal) {
            "识别图片[${images}]，精度：${precision}，位置：${startPos}，大小：${size}"
        }
        val result = OcrManager.findImage(bitmaps, precision, startPos, size)
        // If the node stopped during the search, it sets no outputs.
        if (!isRunning) {
            return
        }
        setOutput("success", result != null)
        if (result != null) {
            val box = result.box
            log(LogLevel.Simple, true) {
                "识别结果：${result.text}，位置：${box}"
            }
            setOutput("image", result.text)
            setOutput("center", box.center)
            // The box size is written as a vector, with width as x and height as y.
            setOutput("size", box.size.let { IntOffset(it.width, it.height) })
            return
        }
        // On a miss only "success" = false is set, and the image, center and size outputs are left
        // unset.
        log(LogLevel.Simple, false) { "识别结果：未识别到目标信息" }
    }
}
