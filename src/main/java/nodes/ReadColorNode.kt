/*
 * Reads the pixel color at one position through OcrManager.getPixelColor and outputs it as text.
 * Success records whether a color came back, and nothing is output if the node stopped meanwhile.
 */
package nodes

import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import app.util.OcrManager

class ReadColorNode(component :NodeComponent, config: NodeConfig,node: Node?):Node(component, config, node) {
    override suspend fun onExecute() {
        val offset = getVector(getInput("position"))


        log(LogLevel.Normal) { "获取[$offset]处的颜色" }

        val findResult= OcrManager.getPixelColor(offset)

        if(!isRunning)return

        val isFound = findResult != null
        setOutput("success",isFound)
        if (findResult != null) {
            log(LogLevel.Simple, true) { "获取到颜色[${getText(findResult)}]" }
            // The raw result is converted with getText both here and in the log above, so the log
            // and the output show the same string.
            setOutput("color",getText(findResult))
        } else {
            log(LogLevel.Simple, false) { "找不到指定颜色" }
        }

    }
}
