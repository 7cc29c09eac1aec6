package nodes

import androidx.compose.material3.p3
import androidx.window.embedding.t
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
        log(LogLevel.Normal, message = p3(this, until, list, mode))
        var items =
            list.trim().split(*charArrayOf()).mapNotNull { it.trim().takeIf { it.isNotEmpty() } }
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
            if (getInputOrNull("until")?.let { getBool(it) } == true) {
                log(LogLevel.Normal, message = t(27))
                break
            }
            p?.execute()
            if (isPaused()) {
                pausedDeferred?.await()
            }
            if (!isRunning()) {
                break@loop
            }
        }
    }
}
