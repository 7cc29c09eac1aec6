/*
 * Performs a swipe from start to end over the given duration through GestureUtil.performSwipe and
 * repeats it until an attempt counts as successful or the node stops. Each result code is turned
 * into a success flag, mostly through awaitCondition, which yields and handles pause and stop
 * before running its check. A pause during the check makes that attempt count as failed, so the
 * swipe is retried after resuming.
 */
package nodes

import androidx.compose.ui.geometry.Offset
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
        if (isPaused) {
            pausedDeferred?.await()
            return false
        }
        if (!isRunning) {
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
            log(LogLevel.Normal) { "执行滑动：$start => $end, ${duration}毫秒" }
            val r = GestureUtil.performSwipe(
                start.x,
                start.y, end.x, end.y, duration.toLong()
            )
            if (!isRunning) {
                return
            }
            // 1 means the swipe succeeded; any other code is resolved by a condition check
            val success = when (r) {
                1 -> {
                    true
                }

                0 -> {
                    awaitCondition(TreeControlAction2(this, 0))
                }

                -1 -> {
                    awaitCondition(TreeControlAction2(this, 0))
                }

                -2 -> {
                    awaitCondition(TreeControlAction2(this, 1))
                }

                -3 -> {
                    awaitCondition { false }
                }

                else -> {
                    awaitCondition { true }
                }
            }
            log(LogLevel.Simple, r == 1) { "滑动结果：${getResultText(r)}" }
            // Waiting here keeps the next attempt from starting while the node is paused.
            if (isPaused) {
                pausedDeferred?.await()
            }
            if (success || !isRunning) {
                break
            }
        }
    }
}
