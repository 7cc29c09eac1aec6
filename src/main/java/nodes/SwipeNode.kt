/*
 * Taps the "position" input for "duration" ms through GestureUtil. A failure code picks a check
 * that decides whether to tap again, and a pause or a stop overrides that check. The loop ends on
 * success or once the node stops running.
 */
package nodes

import app.syveria.LogLevel
import app.util.GestureUtil
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.yield

/**
 * 点击节点：在指定位置按下特定时长；触摸冲突时按结果码停止、暂停、重试或跳过
 */
class SwipeNode(
    c: NodeComponent,
    config: NodeConfig,
    parent: Node?,
) : Node(c, config, parent) {
    // Yields first; while paused waits and reports failure, once stopped reports success,
    // otherwise returns the result of the given check.
    suspend fun checkCondition(block: () -> Any?): Boolean {
        yield()
        // A paused node waits until it is resumed, then returns false, so the tap is tried again
        // if the node is still running.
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
        val position = getVector(getInput("position"))
        val duration = getLong(getInput("duration"))
        while (true) {
            log(LogLevel.Normal) { "执行点击：$position，${duration}毫秒" }
            val r = GestureUtil.performTap(position.x.toFloat(), position.y.toFloat(), duration)
            if (!isRunning) {
                return
            }
            // 1 means the tap succeeded; the other codes follow the slide node
            val success = when (r) {
                1 -> true
                // Codes 0 and -1 use TreeControlAction check 0, and -2 uses check 1. Code -3
                // always retries, and unknown codes end the loop.
                0, -1 -> checkCondition(TreeControlAction(this, 0))
                -2 -> checkCondition(TreeControlAction(this, 1))
                -3 -> checkCondition { false }
                else -> checkCondition { true }
            }
            log(LogLevel.Simple, r == 1) { "点击结果：${getResultText(r)}" }
            if (isPaused) {
                pausedDeferred?.await()
            }
            // For example, r = -3 while running gives success false, so the tap repeats. r = 1
            // breaks at once.
            if (success || !isRunning) {
                break
            }
        }
    }
}
