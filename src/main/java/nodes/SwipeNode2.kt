package nodes

import androidx.compose.foundation.text.selection.m
import androidx.compose.ui.geometry.Offset
import androidx.window.embedding.t
import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.yield
import app.util.GestureUtil

class SwipeNode2(
    c: NodeComponent,
    config: NodeConfig,
    parent: Node?,
) : Node(c, config, parent) {
    // Yields first; while paused waits and reports failure, once stopped reports success,
    // otherwise returns the result of the given check.
    suspend fun awaitCondition(block: () -> Any?): Boolean {
        yield()
        if (isPaused()) {
            pausedDeferred?.await()
            return false
        }
        if (!isRunning()) {
            return true
        }
        return block() as Boolean
    }

    override suspend fun onExecute() {
        val st = getVector(getInput("start"))
        val start = Offset(st.x.toFloat(), st.y.toFloat())
        val en = getVector(getInput("end"))
        val end = Offset(en.x.toFloat(), en.y.toFloat())
        val duration = getLong(getInput("duration"))
        while (true) {
            log(LogLevel.Normal, message = SwipeDescription(start, end, duration))
            val r = GestureUtil.performSwipe(
                start.x,
                start.y, end.x, end.y, duration.toLong()
            )
            if (!isRunning()) {
                return
            }
            // 1 means the swipe succeeded; any other code is resolved by a condition check
            val success = when (r) {
                1 -> {
                    true
                }

                0 -> {
                    awaitCondition(t(29))
                }

                -1 -> {
                    awaitCondition(SwipeFailureCondition(this, 0))
                }

                -2 -> {
                    awaitCondition(SwipeFailureCondition(this, 1))
                }

                -3 -> {
                    awaitCondition(t(16))
                }

                else -> {
                    awaitCondition(t(17))
                }
            }
            log(LogLevel.Simple, r == 1, m(this, r, 4))
            if (isPaused()) {
                pausedDeferred?.await()
            }
            if (success || !isRunning()) {
                break
            }
        }
    }
}
