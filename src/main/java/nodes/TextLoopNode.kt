/*
 * Walks a space- or newline-separated list of words, publishing each one as the text output and
 * running the first child node once per word. The walk ends early when the until input evaluates
 * true or when the node stops.
 */
package nodes

import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

class TextLoopNode(
    c: NodeComponent,
    config: NodeConfig,
    parent: Node?,
) : CompositeNode(c, config, parent) {
    override suspend fun onExecute() {
        val list = getText(getInput("list"))
        val mode = getInt(getInput("mode"))
        val until = getInputOrNull("until") ?: "false"
        log(LogLevel.Normal) { "遍历文本：$list，模式：${LoopNode2.orderOptions[mode] ?: mode}，停止条件：$until" }
        var items =
            list.trim().split(' ', '\n').mapNotNull { it.trim().takeIf { it.isNotEmpty() } }
        // mode 1 walks the items backwards, mode 2 in random order
        when (mode) {
            1 -> items = items.reversed()
            2 -> {
                items = items.toMutableList()
                items.shuffle()
            }
        }
        val p = children.firstOrNull()
        loop@ for (s in items) {
            val st = s.trim()
            if (st.isEmpty()) continue
            setOutput("text", st)
            // The condition is read again for each item, after the text output is set and before
            // the child runs; the until value read above only feeds the log.
            if (getInputOrNull("until")?.let { getBool(it) } == true) {
                log(LogLevel.Normal) { "满足停止条件，停止遍历" }
                break
            }
            p?.execute()
            if (isPaused) {
                pausedDeferred?.await()
            }
            if (!isRunning) {
                break@loop
            }
        }
    }
}
